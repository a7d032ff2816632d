/*
 * Holds the rating screen's immutable state and turns each Event into a new copy through reduce. A
 * pending Command rides along in the state until clearCommand resets it. Submitting asks to send
 * only when a non-zero rating was picked, and otherwise asks for a dialog.
 */
package com.selsalix.menupay.function.experience

import com.trafi.state.State

data class RateExperienceState(
        val command: Command? = null,
        val isLoading: Boolean = false,
        val rating: Int = 0,
        val comment: String? = null
) : State<RateExperienceState, RateExperienceState.Event> {
    sealed class Event {
        data class RatingChanged(val newRating: Int) : Event()
        data class CommentChanged(val newComment: String) : Event()
        object SubmitClicked : Event()
        object ExperienceSubmitted : Event()
    }

    sealed class Command {
        object ShowDialog : Command()
        object SendExperienceRating : Command()
    }

    override fun reduce(event: Event): RateExperienceState {
        return when (event) {
            is Event.RatingChanged -> copy(
                    rating = event.newRating
            )
            is Event.CommentChanged -> copy(
                    comment = if (event.newComment.isEmpty()) {
                        // An empty comment is stored as null, so clearing the text returns comment
                        // to its default.
                        null
                    } else {
                        event.newComment
                    }
            )
            is Event.SubmitClicked -> submitClicked()
            is Event.ExperienceSubmitted -> copy(
                    isLoading = false
            )
        }
    }

    private fun submitClicked(): RateExperienceState {
        // Zero is the default and means no star picked yet. For example, rating 3 gives
        // SendExperienceRating with isLoading true, while rating 0 gives ShowDialog and leaves
        // isLoading unchanged.
        return if (rating != 0) {
            copy(
                    command = Command.SendExperienceRating,
                    isLoading = true
            )
        } else {
            copy(command = Command.ShowDialog)
        }
    }

    /**
     * Drops only the pending command and keeps rating, comment and the loading flag.
     */
    override fun clearCommand(): RateExperienceState {
        return copy(
                command = null
        )
    }
}
