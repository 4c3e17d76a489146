package listener;

/**
 * Stand-in for the listener the native vehicle engine (SVCIRouter's library, which cannot be had) hands its data to.
 * SVCIRouter takes one in its constructor and keeps none of it, so no member is called.
 */
public interface SVCIDataListener {
}
