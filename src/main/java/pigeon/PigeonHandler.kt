/*
 * Routes callbacks from camera image readers, message channels, a dependency container, task
 * results and future adapters into one class, picking the behaviour for each call from the integer
 * kind and casting target to the object that case needs. Image arrivals either complete a waiting
 * future or bump a reader's image count. Channel replies are decoded either into a key-event
 * handled flag or into three-element error lists forwarded to a callback. The completer hooks
 * store a completer inside target and return a text label. Both target and kind are fixed at
 * construction, and each method assumes target has the type its kind expects; a mismatch ends in a
 * ClassCastException.
 */
package pigeon

import camera.CountingImageReader
import camera.FutureHolder
import camera.ProcessingReader

import instances.InstanceFactory
import instances.InstanceRequest
import instances.InstanceValue

import imaging.ImageAvailableListener
import imaging.ImageSource
import imaging.TerminableSurface

import taskresults.ResultRegistry
import taskresults.ValueResult
import taskresults.VoidResult

import webview.ApiError
import webview.InstanceManager
import webview.NewInstanceCall
import webview.ReferenceApi
import webview.ReleaseCallback

import android.content.Context
import android.util.Log

import appcore.AppInstance
import bridge.CompletionForwarder
import capture.RepeatingRequestWaiter
import channel.ReplySink
import components.InstanceProvider
import components.QualifiedType
import container.DependencyContainer
import executors.ExecutorProvider
import futureutil.AsyncTransform
import futureutil.FutureChains
import heartbeat.HeartbeatListener
import heartbeat.HeartbeatReporter
import heartbeat.ReferenceIdentifier
import keyboard.KeyResponseHandler
import keyevents.KeyEventReply
import messaging.MessageHandler
import messaging.MessageReply
import pigeonsupport.ReplyErrors
import preview.TextureViewPreview
import resolver.FutureCompleter
import resolver.FutureResolver
import tasks.CompleteListener
import tasks.TaskResult
import useragent.UserAgentSource

import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Holds one target and one kind for its whole life; apply, create and handleCall ignore kind,
 * while every other override branches on it. The kinds tested are 0, 1, 5, 6, 8, 9, 10, 11, 13, 15
 * and 18 through 28 except 25; every method sends values it does not list to its else branch.
 */
class PigeonHandler(val target : Any, val kind : Int) : FutureResolver, ImageAvailableListener, InstanceFactory, MessageReply, AsyncTransform, InstanceProvider, CompleteListener, MessageHandler {
    /**
     * Kind 1 treats target as a completer waiting for one image. Every other kind treats target as
     * a counting reader that must hear about each image.
     */
    override fun onImageAvailable(reader: ImageSource) {
        when (kind) {
            1 -> {
                val completer = this.target as FutureCompleter
                try {
                    // acquireLatestImage may return null, so both the null case and an
                    // IllegalStateException from the reader end in completer.fail instead of
                    // leaving the future pending.
                    val acquireLatestImage = reader.acquireLatestImage()
                    if (acquireLatestImage != null) {
                        // When complete returns false, the image was not taken by the completer,
                        // so it is closed here to release it back to the reader.
                        if (!completer.complete(acquireLatestImage)) {
                            acquireLatestImage.close()
                        }
                    } else {
                        completer.fail(IllegalStateException("Unable to acquire image"))
                    }
                } catch (e: IllegalStateException) {
                    completer.fail(e)
                }
            }

            else -> {
                val imageReader = this.target as CountingImageReader;
                // The count is raised under the reader's own lock so that concurrent readers of
                // imageCount see a consistent value. It is raised before onImageIncoming runs, so
                // this image is already counted when the reader handles it.
                synchronized (imageReader.lock) {
                    imageReader.imageCount++
                }

                imageReader.onImageIncoming(reader)
            }
        }
    }

    /**
     * Ignores input and always hands back the future already held by target, whatever the upstream
     * value was.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        return (target as FutureHolder).future
    }

    /**
     * Ignores the request and returns target itself, so every call yields the same instance.
     */
    override fun create(input: InstanceRequest): InstanceValue {
        val r = this.target as InstanceValue
        return r;
    }

    /**
     * Kind 10 decodes a key-event reply. Kind 18 handles a reply to a strong-reference removal.
     * Kinds 19 to 28 and the else branch handle replies to new-instance calls for one named type
     * each. For those, a List with more than one element is an error reply laid out as [code,
     * message, details], a shorter List is a success that needs no action, and a non-List means
     * the channel could not be reached.
     */
    override fun handleMessage(message: Any?) {
        when (kind) {
            10 -> {
                // A null message, or a JSON object whose "handled" field is missing or not a
                // boolean, yields false. For example, {"handled":true} gives true and {} logs the
                // JSONException and gives false.
                val boolean = if (message != null) try {
                    (message as JSONObject).getBoolean("handled")
                } catch (t: JSONException) {
                    Log.e("KeyEventChannel", "Unable to unpack JSON message: $t")
                        false
                } else false

                (((target as KeyEventReply).responseHandler as KeyResponseHandler).onResponse(boolean))
            }

            18 -> {
                // Only logs on failure; the identifier in the log comes from target, not from the
                // message.
                val reference = this.target as ReferenceIdentifier;
                if (message is List<*>) {
                    // A List of zero or one element counts as success and nothing happens.
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        Result.failure<Unit>(ApiError(code, errorMessage, details))
                        Log.e("PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: " + reference.identifier)
                    }
                } else {
                    // A non-List reply, including null, is treated as a connection failure on the
                    // removeStrongReference channel.
                    Result.failure<Unit>(ApiError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                        ""))
                    Log.e("PigeonProxyApiRegistrar",
                        "Failed to remove Dart strong reference with identifier: " + reference.identifier)
                }
            }

            19 -> {
                // Error replies for AndroidMessage creation go to the caller's callback through
                // ReplyErrors.sendError, tagged with the type name.
                val call = this.target as NewInstanceCall;
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        ReplyErrors.sendError(ApiError(code, errorMessage, details),
                            "AndroidMessage",
                            call.callback)
                    }
                } else {
                    // No usable reply: a "channel-error" code with the channel name in the text
                    // and empty details is sent to the same callback.
                    ReplyErrors.sendChannelError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.",
                        "",
                        "AndroidMessage",
                        call.callback)
                }
            }

            20 -> {
                // Same reply handling as kind 19, tagged "Certificate".
                val call = this.target as NewInstanceCall;
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        ReplyErrors.sendError(ApiError(code, errorMessage, details),
                            "Certificate",
                            call.callback)
                    }
                } else {
                    ReplyErrors.sendChannelError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.",
                        "",
                        "Certificate",
                        call.callback)
                }
            }

            21 -> {
                // Same reply handling, tagged "ClientCertRequest".
                val call = this.target as NewInstanceCall;
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        ReplyErrors.sendError(ApiError(code, errorMessage, details),
                            "ClientCertRequest",
                            call.callback)
                    }
                } else {
                    ReplyErrors.sendChannelError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.",
                        "",
                        "ClientCertRequest",
                        call.callback)
                }
            }

            22 -> {
                // Same reply handling, tagged "ConsoleMessage".
                val call = this.target as NewInstanceCall;
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        ReplyErrors.sendError(ApiError(code, errorMessage, details),
                            "ConsoleMessage",
                            call.callback)
                    }
                } else {
                    ReplyErrors.sendChannelError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.",
                        "",
                        "ConsoleMessage",
                        call.callback)
                }
            }

            23 -> {
                // Same reply handling, tagged "CookieManager".
                val call = this.target as NewInstanceCall;
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        ReplyErrors.sendError(ApiError(code, errorMessage, details),
                            "CookieManager",
                            call.callback)
                    }
                } else {
                    ReplyErrors.sendChannelError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.",
                        "",
                        "CookieManager",
                        call.callback)
                }
            }

            24 -> {
                // Same reply handling, tagged "CustomViewCallback".
                val call = this.target as NewInstanceCall;
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        ReplyErrors.sendError(ApiError(code, errorMessage, details),
                            "CustomViewCallback",
                            call.callback)
                    }
                } else {
                    ReplyErrors.sendChannelError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.",
                        "",
                        "CustomViewCallback",
                        call.callback)
                }
            }


            26 -> {
                // Same reply handling, tagged "FileChooserParams"; kind 25 has no branch of its
                // own and falls to else.
                val call = this.target as NewInstanceCall;
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        ReplyErrors.sendError(ApiError(code, errorMessage, details),
                            "FileChooserParams",
                            call.callback)
                    }
                } else {
                    ReplyErrors.sendChannelError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance'.",
                        "",
                        "FileChooserParams",
                        call.callback)
                }
            }

            27 -> {
                // Same reply handling, tagged "FlutterAssetManager".
                val call = this.target as NewInstanceCall;
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        ReplyErrors.sendError(ApiError(code, errorMessage, details),
                            "FlutterAssetManager",
                            call.callback)
                    }
                } else {
                    ReplyErrors.sendChannelError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.pigeon_newInstance'.",
                        "",
                        "FlutterAssetManager",
                        call.callback)
                }
            }

            28 -> {
                // Same reply handling, tagged "GeolocationPermissionsCallback".
                val call = this.target as NewInstanceCall;
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        ReplyErrors.sendError(ApiError(code, errorMessage, details),
                            "GeolocationPermissionsCallback",
                            call.callback)
                    }
                } else {
                    ReplyErrors.sendChannelError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallback.pigeon_newInstance'.",
                        "",
                        "GeolocationPermissionsCallback", call.callback)
                }
            }


            else -> {
                // Every kind not matched above, including 25 and any kind outside 18 to 28 other
                // than 10, reports its errors as "HttpAuthHandler".
                val call = this.target as NewInstanceCall;
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?
                        ReplyErrors.sendError(ApiError(code, errorMessage, details),
                            "HttpAuthHandler",
                            call.callback)
                    }
                } else {
                    ReplyErrors.sendChannelError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.HttpAuthHandler.pigeon_newInstance'.",
                        "",
                        "HttpAuthHandler", call.callback)
                }
            }
        }
    }

    /**
     * Kind 13 returns target as the component as it stands. Any other kind builds a new
     * HeartbeatReporter from the container on each call, with target serving as the qualifier of
     * the executor to inject.
     */
    override fun provide(container: DependencyContainer): Any {
        when (kind) {
            13 -> {
                return (this.target);
            }

            else -> {
                // Context is cast as nullable, so a container without a Context passes null to the
                // reporter instead of failing here.
                val context = container.get(Context::class.java) as Context?;
                // The reporter's other arguments are the app instance's persistence key, every
                // registered HeartbeatListener, a provider for UserAgentSource, and the executor
                // registered under the qualified type held in target.
                return HeartbeatReporter(context,
                    (container.get(AppInstance::class.java) as AppInstance).persistenceKey(),
                    container.getSet(QualifiedType.of(HeartbeatListener::class.java)),
                    container.getProvider(UserAgentSource::class.java),
                    container.getQualified(target as QualifiedType) as Executor?);
            }
        }
    }

    /**
     * Kind 15 reports completion without a value; any other kind forwards the task's result. In
     * both branches a failed task passes its exception to error.
     */
    override fun onResult(task: TaskResult) {
        when (kind) {
            15 -> {
                val map = ResultRegistry.registered
                val voidResult = this.target as VoidResult
                // The return after success keeps a successful task from also reaching error.
                if (task.isSuccessful()) {
                    voidResult.success()
                    return
                }
                voidResult.error(task.getException())
            }

            else -> {
                val map = ResultRegistry.registered
                val valueResult = this.target as ValueResult

                if (task.isSuccessful()) {
                    // The task's result is passed through as is, so a null result reaches success
                    // as null.
                    valueResult.success(task.getResult())
                    return
                }
                valueResult.error(task.getException())
            }
        }
    }


    /**
     * Stores the completer where target will later complete it, then returns a label describing
     * the future. Each branch keeps its own storage rule, such as taking a lock or setting an
     * atomic reference.
     */
    override fun attachCompleter(completer: FutureCompleter): Any {
        return when (kind) {
            0 -> {
                val processor = this.target as RepeatingRequestWaiter
                // Assigned without a lock, unlike kinds 5 and 8.
                processor.startCompleter = completer;
                return "WaitForRepeatingRequestStart[$processor]"
            }

            5 -> {
                val reader = this.target as ProcessingReader
                // The completer is stored under the reader's lock so that code closing the reader
                // under that same lock sees it.
                synchronized(reader.lock) {
                    reader.closeCompleter = completer

                    return "ProcessingImageReader-close"
                }
            }


            // Target is an AtomicReference, so the completer is published for another thread to
            // read without a lock.
            6 -> {
                (this.target as AtomicReference<Any?>).set(completer);

                return "startRecording";
            }

            9 -> {
                // A direct executor runs the propagation on whichever thread completes the source
                // future.
                val executor = ExecutorProvider.direct()
                val future = this.target as ListenableFuture<*>
                // Links future to completer. The label names the result as
                // non-cancellation-propagating.
                FutureChains.propagate(false,
                    future,
                    completer,
                    executor);


                return "nonCancellationPropagating[$future]"
            }

            8 -> {
                val surface = this.target as TerminableSurface
                // Only the assignment is locked; the label is built after the lock is released.
                synchronized(surface.lock) {
                    surface.terminationCompleter = completer;

                }
                return "DeferrableSurface-termination($surface)"
            }

            11 -> {
                // invokeOnCompletion makes CompletionForwarder run once the Deferred finishes,
                // which carries its outcome to the completer.
                val deferred: Job = this.target as Deferred<*>
                deferred.invokeOnCompletion(CompletionForwarder(completer, 0, deferred))
                return "Deferred.asListenableFuture"
            }

            else -> {
                // Every other kind, including 0 to 11 values not listed, treats target as a
                // preview and sets the completer its next frame will use.
                val nativeSession = this.target as TextureViewPreview;
                nativeSession.nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }


    /**
     * Answers a release request, whose first list element is an instance identifier. On success
     * the reply is a one-element list holding null. ApiError becomes [code, message, details], and
     * any other Throwable becomes [simple class name, toString, cause description]. For example,
     * message [42L] releases 42 and replies [null].
     */
    override fun handleCall(
        message: Any?,
        reply: ReplySink,
    ) {
        val api = target as ReferenceApi
        // The cast sits outside the try, so a message that is not a List whose first element is a
        // Long throws instead of replying.
        val longValue: Long = (message as List<*>).get(0) as Long
        val list: Any? = try {
            (api.registrar.instanceManager as InstanceManager).release(longValue, ReleaseCallback(api, 0))
            listOf(null)
        } catch (error: Throwable) {
            if (error is ApiError) {
                listOf(error.code, error.errorMessage, error.details)
            } else {
                listOf(error.javaClass.simpleName,
                    error.toString(),
                    ReplyErrors.describeCause(error, StringBuilder("Cause: "), ", Stacktrace: ", error))
            }
        }
        // Exactly one reply is sent, whichever branch produced the list.
        reply.send(list)
    }
}
