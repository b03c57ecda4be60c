package com.briratia.stubs.camera;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Stand-in for CameraX's future helpers (see {@link CameraX}). */
public final class Futures {
    private Futures() {
    }

    /** A future of {@code function} applied to the value of {@code input}. */
    public static <I, O> ListenableFuture<O> transform(ListenableFuture<I> input, Function<? super I, ? extends O> function, Executor executor) {
        // Cancelling the returned future leaves input running here, unlike CameraX's
        // Futures.transform, which passes the cancellation on to input.
        return CallbackToFutureAdapter.getFuture(completer -> {
            input.addListener(() -> {
                try {
                    completer.set(function.apply(input.get()));
                } catch (ExecutionException e) {
                    completer.setException(e.getCause());
                } catch (InterruptedException | RuntimeException e) {
                    completer.setException(e);
                }
            }, executor);
            return "transform";
        });
    }
}
