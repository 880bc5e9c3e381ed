package app.auth

/**
 * The credentials an HTTP client built by app.http.HttpClientFactory sends with each request:
 * an API key and, when there is one, a secret.
 */
class AuthScheme(val key: String, val secret: String?)
