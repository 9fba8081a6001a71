/*
 * Animates a decoded image sequence inside an `ImageView` by drawing each frame into one reusable
 * bitmap. `setStream` or `setRawResource` stops any running animation, sizes that bitmap, reads
 * every byte into a `FrameDecoder`, lowers the rate to the first frame's delay and starts a
 * `Timer`. `handleMessage` runs on the handler's looper thread, where it draws the current frame,
 * advances the decoder and may slow the timer. `stop` and `onDetachedFromWindow` release the
 * decoder and bitmap. The fps field only goes down until `stop` resets it to 12.
 */
package com.ixrilix.android.ads.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.ixrilix.android.ads.util.DecodedFrame;
import com.ixrilix.android.ads.util.FrameDecoder;
import com.ixrilix.android.ads.util.AdResources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

public final class GifImageView extends ImageView implements Handler.Callback {
    private FrameDecoder decoder;
    private Bitmap frameBitmap;
    private Timer timer;
    /**
     * Frames per second that set the timer period; starts at 12 and is only ever lowered by frame
     * delays.
     */
    private float fps = 12.0f;
    private boolean paused = false;
    /**
     * Bound to the looper of the thread that builds the view, with this view as its callback, so
     * `handleMessage` runs on that thread.
     */
    Handler handler = new Handler(this);

    public GifImageView(Context context) {
        super(context);
    }

    private void startTimer() {
        // The period in milliseconds comes from the rate: 12 fps gives (int)(1000/12) = 83 ms, and
        // a zero rate falls back to 100 ms. The first run is immediate.
        int period = this.fps != 0.0f ? (int) (1000.0d / this.fps) : 100;
        // A new `Timer` is made on each start, so callers cancel the previous one first, as `stop`
        // and `handleMessage` do.
        this.timer = new Timer();
        this.timer.schedule(new FrameTimerTask(this), 0, period);
    }

    /**
     * Buffers the whole stream one byte at a time and decodes it in one step. On an IOException
     * the decoder keeps its prior value, which is null when called after `stop`.
     */
    private void readFrames(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            while (true) {
                int read = inputStream.read();
                if (read == -1) {
                    this.decoder = FrameDecoder.decode(byteArrayOutputStream.toByteArray());
                    return;
                }
                byteArrayOutputStream.write(read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            // Both streams are closed whether or not decoding succeeded.
            AdResources.closeOutputStream(byteArrayOutputStream);
            AdResources.closeInputStream(inputStream);
        }
    }

    private void updateFrameRate() {
        int minDelay = 100;
        if (this.decoder != null && this.decoder.getCurrentFrame() != null) {
            int delay = this.decoder.getCurrentFrame().getDelay();
            // Delays of 100 ms or less count as 100 ms, capping the rate at 10 fps: a 40 ms delay
            // gives 10 fps and a 250 ms delay gives 4 fps. The rate is only stored when it is
            // lower.
            float rate = 1000.0f / (delay > 100 ? delay : minDelay);
            if (rate < this.fps) {
                this.fps = rate;
            }
        }
    }

    /**
     * Sizes the drawing bitmap to the decoder's image when one is loaded, else to the view's hit
     * rectangle. A zero or negative size keeps the current bitmap, and any exception is printed
     * and swallowed.
     */
    private void prepareCanvas() {
        try {
            Rect rect = new Rect();
            getHitRect(rect);
            int width = rect.width();
            int height = rect.height();
            if (this.decoder != null) {
                width = this.decoder.getWidth();
                height = this.decoder.getHeight();
            }
            if (width > 0 && height > 0) {
                if (this.frameBitmap != null) {
                    this.frameBitmap.recycle();
                }
                // `ARGB_4444` uses two bytes per pixel, half of `ARGB_8888`.
                this.frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                AdResources.setImageSafely(this, this.frameBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The timer and rate are reset only when a timer was ever started. Clearing the decoder makes
     * `handleMessage` ignore any later message.
     */
    public final void stop() {
        if (this.timer != null) {
            // Drops queued frame messages with code 1 so none draw after stopping.
            this.handler.removeMessages(1);
            this.timer.cancel();
            this.fps = 12.0f;
        }
        if (this.decoder != null) {
            this.decoder.recycle();
            this.decoder = null;
        }
    }

    public final void setRawResource(int resId) {
        try {
            // The order matters. `stop` clears the decoder, so the first `prepareCanvas` uses the
            // view's size. Decoding then sets the image size, and the second `prepareCanvas`
            // resizes to it before the timer starts.
            stop();
            prepareCanvas();
            readFrames(getResources().openRawResource(resId));
            updateFrameRate();
            prepareCanvas();
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setStream(InputStream inputStream) {
        try {
            // Same sequence as `setRawResource`, reading from the caller's stream, which is closed
            // once it has been read.
            stop();
            prepareCanvas();
            readFrames(inputStream);
            updateFrameRate();
            prepareCanvas();
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        int minDelay = 100;
        FrameDecoder current = this.decoder;
        try {
            if (current != null) {
                // The frame is taken before advancing, so the next message draws the following
                // frame.
                DecodedFrame frame = this.decoder.getCurrentFrame();
                this.decoder.nextFrame();
                if (frame != null && frame.getBitmap() != null && !frame.getBitmap().isRecycled()) {
                    if (this.frameBitmap == null) {
                        prepareCanvas();
                    }
                    if (this.frameBitmap != null) {
                        if (this.frameBitmap != null && this.decoder != null && this.frameBitmap.getWidth() > 0 && this.frameBitmap.getHeight() > 0
                                && this.decoder.getWidth() > 0 && this.decoder.getHeight() > 0) {
                            Canvas canvas = new Canvas();
                            // `Canvas.setBitmap` needs a mutable bitmap, so an immutable one is
                            // swapped for a mutable `ARGB_4444` copy and the original is recycled.
                            if (!this.frameBitmap.isMutable()) {
                                Bitmap bitmap = this.frameBitmap;
                                this.frameBitmap = this.frameBitmap.copy(Bitmap.Config.ARGB_4444, true);
                                bitmap.recycle();
                            }
                            canvas.setBitmap(this.frameBitmap);
                            // Fit the animation into the canvas keeping its aspect ratio, centered
                            float canvasRatio = (this.frameBitmap.getWidth() * 1.0f) / this.frameBitmap.getHeight();
                            float imageRatio = (this.decoder.getWidth() * 1.0f) / this.decoder.getHeight();
                            int height;
                            int width;
                            // Example: a 200x100 canvas (ratio 2) and a 100x100 image (ratio 1)
                            // keep height 100 and get width 100, leaving a 50 px margin on each
                            // side.
                            if (canvasRatio > imageRatio) {
                                height = this.frameBitmap.getHeight();
                                width = Math.round(height * imageRatio);
                            } else {
                                width = this.frameBitmap.getWidth();
                                height = Math.round(width / imageRatio);
                            }
                            // Frame offsets are scaled from image to canvas coordinates, then the
                            // centering margin is added. With the numbers above, a frame at x = 10
                            // starts at 10*100/100 + 50 = 60.
                            int left = frame.getX() * width / this.decoder.getWidth() + (this.frameBitmap.getWidth() - width) / 2;
                            int top = frame.getY() * height / this.decoder.getHeight() + (this.frameBitmap.getHeight() - height) / 2;
                            Rect source = new Rect(0, 0, frame.getBitmap().getWidth(), frame.getBitmap().getHeight());
                            // The frame bitmap's size is scaled by the same factor, so partial
                            // frames land over the right area of the image.
                            Rect target = new Rect(left, top, width * frame.getBitmap().getWidth() / this.decoder.getWidth() + left,
                                    height * frame.getBitmap().getHeight() / this.decoder.getHeight() + top);
                            canvas.drawBitmap(frame.getBitmap(), source, target, null);
                            canvas.save();
                        }
                        setImageBitmap(this.frameBitmap);
                    }
                    // When not paused, a frame with a longer delay lowers fps and restarts the
                    // timer at the longer period. Shorter delays never speed it back up.
                    if (!this.paused) {
                        int delay = frame.getDelay();
                        float rate = 1000.0f / (delay > 100 ? delay : minDelay);
                        if (rate < this.fps) {
                            this.fps = rate;
                            this.timer.cancel();
                            startTimer();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the `Handler`'s own `handleMessage` run as well; the plain
        // `Handler` used here does nothing with it.
        return false;
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, the timer and decoder are gone and the view shows no image, so the
        // animation restarts only through `setStream` or `setRawResource`.
        stop();
        if (this.frameBitmap != null && !this.frameBitmap.isRecycled()) {
            this.frameBitmap.recycle();
        }
        setImageBitmap(null);
    }
}
