// Image slider stand-in (the slider library is not served): shows one slide's image at a time,
// through Glide with the slide's options, and moves to the next slide every duration. The preset
// transformer, indicator and custom animation are kept but not drawn.
package com.glide.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import d.f.a.a.h.d_2;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    public final ImageView imageView;
    public final List<d_2> slides = new ArrayList<>();
    public int current = -1;
    public long duration = 4000;
    public boolean cycling;
    public boolean stopWhenTouch;
    public f_2 transformer;
    public e_2 indicator;
    public d.f.a.a.g.a_2 animation;

    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % slides.size());
            postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** addSlider: the first slide shows at once and starts the cycle. */
    public void a(d_2 slide) {
        slides.add(slide);
        if (current < 0) {
            show(0);
            startCycle();
        }
    }

    /** Removes every slide; the next one added shows at once and starts the cycle again. */
    public void removeAllSliders() {
        removeCallbacks(next);
        slides.clear();
        current = -1;
    }

    public void show(int index) {
        current = index;
        d_2 slide = slides.get(index);
        RequestBuilder<?> request = Glide.with(getContext()).load(slide.image());
        (slide.h != null ? request.apply(slide.h) : request).into(imageView);
    }

    public void startCycle() {
        removeCallbacks(next);
        cycling = true;
        postDelayed(next, duration);
    }

    /** stopAutoCycle. */
    public void c() {
        cycling = false;
        removeCallbacks(next);
    }

    /** stopCyclingWhenTouch. */
    public void b(boolean stop) {
        stopWhenTouch = stop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (stopWhenTouch && event.getAction() == MotionEvent.ACTION_DOWN) {
            c();
        }
        return super.onInterceptTouchEvent(event);
    }

    /** The time between slides, in milliseconds; a running cycle takes it from now on. */
    public void setDuration(long duration) {
        this.duration = duration;
        if (cycling) {
            startCycle();
        }
    }

    public void setPresetTransformer(f_2 transformer) {
        this.transformer = transformer;
    }

    public void setPresetIndicator(e_2 indicator) {
        this.indicator = indicator;
    }

    public void setCustomAnimation(d.f.a.a.g.a_2 animation) {
        this.animation = animation;
    }

    /** Transformer. */
    public enum f_2 {
        ZoomOut
    }

    /** PresetIndicators. */
    public enum e_2 {
        Center_Bottom
    }
}
