// Stand-in for BannerViewPager (com.github.zhpan-hui:bannerviewpager, not served here): a banner built on ViewPager2
// that shows the adapter's pages, loops them, plays them one after another, reports real (unlooped) page
// positions to its page-change callbacks and its indicator, and reports page clicks.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
    /** Called with the real position of a tapped page. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private static final int DEFAULT_INTERVAL = 3000;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BaseBannerAdapter<T, VH> adapter;
    private IIndicator indicator;
    private int indicatorVisibility = View.VISIBLE;
    private int indicatorSlideMode;
    private int indicatorGravity;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean looping;
    private int interval = DEFAULT_INTERVAL;
    private int pageMargin;
    private ViewPager2.PageTransformer pageTransformer;
    private OnPageClickListener pageClickListener;
    private Lifecycle lifecycle;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
        }
    };

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (!looping || adapter == null || adapter.getListSize() <= 1) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getItemCount()) {
                viewPager.setCurrentItem(adapter.loops() ? startPosition() : 0, false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the library, which reads its own XML attributes here (such as interval, auto-play
        // and looping), this stub passes attrs only to RelativeLayout. The settings therefore
        // start from the field defaults and change only through the setters.
        viewPager = new ViewPager2(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = real(position);
                if (indicator != null) indicator.onPageScrolled(real, positionOffset, positionOffsetPixels);
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) {
                    c.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = real(position);
                if (indicator != null) indicator.onPageSelected(real);
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) {
                    c.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) indicator.onPageScrollStateChanged(state);
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) {
                    c.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int real(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    private int startPosition() {
        int size = adapter.getListSize();
        int middle = adapter.getItemCount() / 2;
        return middle - middle % size;
    }

    /** The inner pager. */
    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T, VH> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(lifecycleObserver);
        }
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(lifecycleObserver);
        }
        return this;
    }

    /** An indicator outside the banner, kept in step with the real page position. */
    public BannerViewPager<T, VH> setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
        applyIndicatorVisibility();
        if (indicator != null && adapter != null) {
            indicator.setPageSize(adapter.getListSize());
            indicator.onPageSelected(getCurrentItem());
        }
        return this;
    }

    /** The visibility of an indicator placed inside the banner; an outside indicator keeps its own. */
    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        applyIndicatorVisibility();
        return this;
    }

    private void applyIndicatorVisibility() {
        if (indicator instanceof View && ((View) indicator).getParent() == this) {
            ((View) indicator).setVisibility(indicatorVisibility);
        }
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        // This stub only stores the slide mode and never reads it, whereas the library passes it
        // on to the indicator it drives.
        indicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        // This stub only stores the gravity and never reads it, whereas the library uses it to
        // place its built-in indicator inside the banner.
        indicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            if (adapter != null && adapter.getListSize() > 1) startLoop();
        } else {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    /** Shows this much of the neighbouring pages on both sides. */
    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    /** Shows this much of the previous and next pages (left/right, or top/bottom when vertical). */
    public BannerViewPager<T, VH> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        RecyclerView rv = innerRecyclerView();
        if (rv != null) {
            if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                rv.setPadding(leftRevealWidth, 0, rightRevealWidth, 0);
            } else {
                rv.setPadding(0, leftRevealWidth, 0, rightRevealWidth);
            }
            rv.setClipToPadding(false);
        }
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        applyTransformers();
        return this;
    }

    public BannerViewPager<T, VH> setPageTransformer(ViewPager2.PageTransformer transformer) {
        this.pageTransformer = transformer;
        applyTransformers();
        return this;
    }

    private void applyTransformers() {
        CompositePageTransformer composite = new CompositePageTransformer();
        if (pageMargin > 0) composite.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageTransformer != null) composite.addTransformer(pageTransformer);
        viewPager.setPageTransformer(pageMargin > 0 || pageTransformer != null ? composite : null);
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T, VH> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        return this;
    }

    public void unregisterOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    /** Shows the adapter with the data it holds. */
    public BannerViewPager<T, VH> create() {
        return create(adapter == null ? null : new ArrayList<>(adapter.getData()));
    }

    /** Shows the adapter with these pages, from the first one. */
    public BannerViewPager<T, VH> create(List<T> data) {
        if (adapter == null) {
            throw new IllegalStateException("BannerViewPager: call setAdapter before create");
        }
        stopLoop();
        adapter.setData(data);
        adapter.canLoop = canLoop;
        adapter.pageClickListener = pageClickListener;
        viewPager.setAdapter(adapter);
        showFirstPage();
        return this;
    }

    /** Shows the adapter's pages from the first one (the middle of the loop) and starts the loop. */
    private void showFirstPage() {
        adapter.notifyDataSetChanged();
        if (adapter.loops()) {
            viewPager.setCurrentItem(startPosition(), false);
        } else if (adapter.getItemCount() > 0) {
            viewPager.setCurrentItem(0, false);
        }
        // If no indicator was set, this stub shows none. The library instead adds its own built-in
        // indicator to the banner.
        if (indicator != null) {
            indicator.setPageSize(adapter.getListSize());
            indicator.onPageSelected(0);
        }
        startLoop();
    }

    /** Replaces the pages. */
    public void refreshData(List<T> data) {
        if (adapter == null) {
            return;
        }
        if (viewPager.getAdapter() != adapter) {
            create(data);
            return;
        }
        stopLoop();
        adapter.setData(data);
        adapter.canLoop = canLoop;
        showFirstPage();
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    /** The real position of the current page. */
    public int getCurrentItem() {
        return real(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getListSize() == 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        int target = adapter.loops() ? current - real(current) + item : item;
        viewPager.setCurrentItem(target, smoothScroll);
    }

    /** Starts auto-play, when it is on and there is more than one page. */
    public void startLoop() {
        if (looping || !autoPlay || adapter == null || adapter.getListSize() <= 1) {
            return;
        }
        looping = true;
        handler.postDelayed(playNext, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(playNext);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private RecyclerView innerRecyclerView() {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (viewPager.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) viewPager.getChildAt(i);
            }
        }
        return null;
    }
}
