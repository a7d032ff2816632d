/*
 * Extensions that attach composers and callbacks to RxJava streams, set a threading preset for
 * request-style work, and tie a StateMachine listener to a Conductor controller's lifecycle. Both
 * threading presets run the upstream work on the io scheduler and deliver results on the Android
 * main thread. Only the get preset retries on failure.
 */
package com.selsalix.menupay.utils.extensions

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.bluelinelabs.conductor.rxlifecycle2.RxController
import com.trafi.state.State
import com.trafi.state.StateListener
import com.trafi.state.StateMachine
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.observeOnUiThread(): Observable<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

/**
 * The composer is applied before subscribing, so any scheduling or binding it adds covers the
 * whole chain. Errors go only to logError and never reach onSuccess.
 */
fun <T> Observable<T>.subscribeWithComposer(composer: ObservableTransformer<in T, out T>, onSuccess: (T) -> Unit): Disposable {
    return compose(composer)
        .subscribe({ onSuccess(it) }, { logError(it) })
}

fun <T> Single<T>.subscribeWithComposer(composer: SingleTransformer<in T, out T>, onSuccess: (T) -> Unit): Disposable {
    return compose(composer)
        .subscribe({ onSuccess(it) }, { logError(it) })
}

fun <T> Flowable<T>.subscribeWithComposer(composer: FlowableTransformer<in T, out T>, onSuccess: (T) -> Unit): Disposable {
    return compose(composer)
        .subscribe({ onSuccess(it) }, { logError(it) })
}

/**
 * Both callbacks default to no-ops. An error is always handled, even if the caller passes no
 * onError, so it is silently dropped rather than thrown by RxJava.
 */
fun <T> Observable<T>.subscribeWithComposerError(composer: ObservableTransformer<in T, out T>,
                                                 onSuccess: (T) -> Unit = {},
                                                 onError: (Throwable) -> Unit = {}): Disposable {
    return compose(composer)
        .subscribe({ onSuccess(it) }, { onError(it) })
}

fun <T> Single<T>.subscribeWithComposerError(composer: SingleTransformer<in T, out T>,
                                                 onSuccess: (T) -> Unit = {},
                                                 onError: (Throwable) -> Unit = {}): Disposable {
    return compose(composer)
        .subscribe({ onSuccess(it) }, { onError(it) })
}

fun <T> Flowable<T>.subscribeWithComposerError(composer: FlowableTransformer<in T, out T>,
                                                     onSuccess: (T) -> Unit = {},
                                                     onError: (Throwable) -> Unit = {}): Disposable {
    return compose(composer)
        .subscribe({ onSuccess(it) }, { onError(it) })
}

/**
 * Completable carries no value, so onSuccess takes no argument.
 */
fun Completable.subscribeWithComposerError(composer: CompletableTransformer,
                                                 onSuccess: () -> Unit = {},
                                                 onError: (Throwable) -> Unit = {}): Disposable {
    return compose(composer)
        .subscribe({ onSuccess() }, { onError(it) })
}

/**
 * retry(3) resubscribes after each failure up to three times, so the source runs at most four
 * times. The fourth error reaches the subscriber. Because subscribeOn applies upstream, every
 * retry also runs on the io scheduler.
 */
fun <T> Observable<T>.scheduleAsGetRequest(): Observable<T> {
    return retry(3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.scheduleAsGetRequest(): Single<T> {
    return retry(3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun Completable.scheduleAsGetRequest(): Completable {
    return retry(3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * There is no retry here, so a failed source is never run again.
 */
fun <T> Observable<T>.scheduleAsPostRequest(): Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.scheduleAsPostRequest(): Single<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun Completable.scheduleAsPostRequest(): Completable {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * The returned value is dropped, so the listener is removed only when the controller reaches
 * DESTROY_VIEW. The binding then completes the empty stream, and doOnTerminate removes the
 * listener.
 */
fun <T: State<T, E>, E> StateMachine<T, E>.subscribeWithRx(rxController: RxController, onUpdate: (oldState: T?, newState: T) -> Unit) {
    val listener = object : StateListener<T, E> {
        override fun onStateUpdated(oldState: T, newState: T) {
            onUpdate(oldState, newState)
        }
    }

    // Never emits; it only keeps the listener registered until the controller's view is destroyed
    Observable.create<Unit> {
    }.compose(rxController.bindUntilEvent(ControllerEvent.DESTROY_VIEW))
        .doOnSubscribe { addListener(listener) }
        .doOnTerminate { removeListener(listener) }
        .subscribe()

    // The current state is pushed once at once with a null old state, so the caller can render
    // before any transition. Later updates always pass a non-null old state.
    onUpdate(null, state)
}
