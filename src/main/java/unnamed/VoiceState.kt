/*
 * Immutable record of a voice's id, integer progress and error flag, which defaults to false.
 */
package unnamed

data class VoiceState(
    val voiceId: String,
    val progress: Int,
    val error: Boolean = false
)
