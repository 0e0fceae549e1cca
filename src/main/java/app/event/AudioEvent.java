package app.event;

/**
 * Audio events on the EventBus; AUDIO_STOP_PLAY stops the voice message that SoundPlayer plays.
 */
public enum AudioEvent {
    AUDIO_STOP_PLAY
}
