package events

/**
 * App-wide events: AppInitializer publishes InitializationFinished once the start-up steps ran;
 * SplashActivity waits for it before routing.
 */
sealed class AppEvent {
    object InitializationFinished : AppEvent()
}
