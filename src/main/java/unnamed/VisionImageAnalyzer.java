/*
 * Feeds camera frames to a text recognizer. analyzeImage checks the frame's rotation and format,
 * then converts it into a VisionImage: a decoded, rotated bitmap for JPEG, or a wrapper around the
 * YUV image carrying its rotation. It then logs frame details, submits the image under the
 * recognizer's lock, and attaches success and failure callbacks that run through taskQueue. A
 * completion listener receives the frame once the task finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.SystemClock;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzig;
import com.google.android.gms.internal.mlkit_vision_common.zzii;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public abstract class VisionImageAnalyzer<T> {

    // While set, incoming frames are skipped.
    public boolean closed;

    // Executor on which the task listeners run.
    public final DelegatingExecutor taskQueue;

    /**
     * The listener executor is built around the Play Services main-thread executor.
     */
    public VisionImageAnalyzer() {
        Executor executor = TaskExecutors.MAIN_THREAD;
        Preconditions2.checkNotNullExpressionValue(executor, "MAIN_THREAD");
        taskQueue = new DelegatingExecutor(executor);
    }

    public final void analyzeImage(androidx.camera.core.m imageProxy) {
        // Releases the frame and returns before reading it or attaching any task listeners.
        if (closed) {
            imageProxy.close();
            return;
        }

        Image mediaImage = ((androidx.camera.core.d) imageProxy).z0();
        Preconditions2.checkNotNull(mediaImage);
        int rotationDegrees = ((CameraImageProxy) imageProxy)
                .imageInfo.getRotationDegrees();
        // Holds the elapsed-realtime timestamp taken when the frame arrives, not a duration; it is
        // passed unchanged to the logging call.
        final long frameLatencyMs =
                SystemClock.elapsedRealtime();
        VisionImage inputImage;
        int size;
        Preconditions.checkNotNull(mediaImage, "Please provide a valid image");
        boolean isValidRotation = false;
        // Cases fall through, so any of the four right angles sets the flag. A value such as 45
        // leaves it false, and the next check throws.
        switch (rotationDegrees) {
            case 0:
            case 90:
            case 180:
            case 270:
                isValidRotation = true;
        }
        Preconditions.checkArgument(isValidRotation, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        Preconditions.checkArgument(mediaImage.getFormat() == ImageFormat.JPEG
                        || mediaImage.getFormat() == ImageFormat.YUV_420_888,
                "Only JPEG and YUV_420_888 are supported now");
        if (mediaImage.getFormat()
                == ImageFormat.JPEG) {
            // For JPEG, the logged size is the compressed byte count, which is the first plane's
            // buffer limit.
            size = mediaImage.getPlanes()[0].getBuffer().limit();
            Preconditions.checkArgument(
                    mediaImage.getFormat() == ImageFormat.JPEG,
                    "Only JPEG and YUV_420_888 are supported now");
            Image.Plane[] planes =
                    mediaImage.getPlanes();
            if (planes == null || planes.length != 1) {
                throw new IllegalArgumentException(
                        "Unexpected image format, JPEG should have exactly 1 image plane");
            }
            Image.Plane firstPlane = planes[0];
            ByteBuffer buffer = firstPlane.getBuffer();
            // Rewinding makes the copy start at position zero even if the buffer was read before,
            // so remaining covers the whole limit.
            buffer.rewind();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            // The rotation is applied to the bitmap here, so the VisionImage built from it is
            // given no rotation.
            Bitmap bitmap = BitmapTransforms.rotate(
                    BitmapFactory.decodeByteArray(data, 0, data.length), rotationDegrees,
                    mediaImage.getWidth(), mediaImage.getHeight());
            inputImage = new VisionImage(bitmap);
        } else {
            Image.Plane[] planes = mediaImage.getPlanes();
            // Every non-null plane buffer is rewound so the recognizer reads each one from its
            // start.
            for (Image.Plane plane : planes) {
                if (plane.getBuffer() != null) {
                    plane.getBuffer().rewind();
                }
            }
            int width = mediaImage.getWidth();
            int height = mediaImage.getHeight();
            inputImage = new VisionImage(mediaImage, width, height, rotationDegrees);
            // Estimates a 4:2:0 frame as the first plane's limit times 3/2. For example, a limit
            // of 307200 gives 460800.
            size = mediaImage.getPlanes()[0]
                    .getBuffer()
                    .limit()
                    * 3
                    / 2;

        }

        zzii.zza(
                zzig.zzb("vision-common"),
                mediaImage.getFormat(),
                5,
                frameLatencyMs,
                mediaImage.getHeight(),
                mediaImage.getWidth(),
                size,
                rotationDegrees);

        // Relies on this object being a TextRecognitionProcessor; the cast fails for any other
        // subclass.
        MobileVisionBase textRecognizer = ((TextRecognitionProcessor) this).textRecognizer;
        Task task;
        // Runs the recognizer unless it is closed or the image is smaller than 32x32.
        synchronized (textRecognizer) {
            Preconditions.checkNotNull(inputImage, "InputImage can not be null");
            if (textRecognizer.h.get()) {
                task = Tasks.forException(new MlKitException("This detector is already closed!", 14));
            } else if (inputImage.width >= 32 && inputImage.height >= 32) {
                task = textRecognizer.i.a(textRecognizer.k, new ProcessImageTask(textRecognizer, inputImage),
                        textRecognizer.j.getToken());
            } else {
                // An image of, say, 31x40 produces a failed task with code 3 instead of a thrown
                // exception, so it still reaches the failure and completion listeners.
                task = Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
            }
        }
        Preconditions2.checkNotNullExpressionValue(task, "textRecognizer.process(image)");
        // Success and failure listeners run through taskQueue. The completion listener below is
        // given no executor, so it uses the Tasks API default.
        Task task1 = task
                .addOnSuccessListener(taskQueue, new SuccessCallback(this, 11))
                .addOnFailureListener(taskQueue, new FailureCallback(this, 12));
        Preconditions2.checkNotNullExpressionValue(task1, "task\n            .addOnS\u2026cessorBase.onFailure(e) }");
        // Attached in every outcome, including the closed-detector and too-small failures, so the
        // frame is always handed to the completion callback.
        task1.addOnCompleteListener(new CompleteCallback(imageProxy, 9));
    }
}
