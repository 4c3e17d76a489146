/*
 * Holds one int id, set in a static initializer rather than inlined as a constant.
 */
package app.binding;

public abstract class BindingIds {
  public static final int dataBinding;

  static {
    dataBinding = 2131296476;
  }
}
