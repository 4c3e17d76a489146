package okhttp3

/**
 * Authenticates requests. Implementations return a new request carrying credentials, or null to
 * skip authentication.
 */
interface Authenticator{
  /**
   * Returns a request that includes a credential to satisfy an authentication challenge in
   * [response]. Returns null if the challenge cannot be satisfied.
   */
  fun authenticate(route: Route?, response: Response): Request?

  companion object {
    // An authenticator that never authenticates.
    val NONE: Authenticator = object : Authenticator {
      // Route and response are ignored. Returning null for every challenge means no credentials
      // are ever offered.
      override fun authenticate(route: Route?, response: Response): Request? {
        return null
      }
    }
  }

}
