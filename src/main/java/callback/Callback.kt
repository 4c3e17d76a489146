package callback

/** A no-argument action (a dialog's button action, a debounced click). */
typealias Callback = () -> Unit
