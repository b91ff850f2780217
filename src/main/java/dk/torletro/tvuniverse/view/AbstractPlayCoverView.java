/*
 * Base class for cover views that show a program's 16:9 image, with the layout and the actual
 * image binding supplied by subclasses. bindProgram records the image path through setUrl without
 * loading it. It then calls bindProgramImage at once if the view already has a width, or otherwise
 * queues a Runnable that a one-shot global layout listener runs with the laid-out size. setUrl
 * loads into backgroundImage through ImageLoader, optionally blurred, and reports the outcome to a
 * PlayerCallback. backgroundImage and coverLayout stay null until onFinishInflate looks them up.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.epgservice.models.TvProgramImageType;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent;

import unnamed.BlurTransformation;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.PlayerCallback;

import yiuo.mobile.tv.R;

public abstract class AbstractPlayCoverView extends FrameLayout {

    /**
     * Text size and position factors per cover size, each with a separate pair for the home
     * screen, such as SMALL with 0.075 normally and 0.1 at home.
     */
    public enum TVCoverSize {
        SMALL(0.075, 0.75, 0.1, 0.85),
        LARGE(0.05, 0.75, 0.05, 0.75);

        public double relativeTextSize;
        public double relativeTextPosition;
        public double relativeTextSizeOnlyAtHome;
        public double relativeTextPositionOnlyAtHome;

        TVCoverSize(double relativeTextSize, double relativeTextPosition,
                    double relativeTextSizeOnlyAtHome, double relativeTextPositionOnlyAtHome) {
            this.relativeTextSize = relativeTextSize;
            this.relativeTextPosition = relativeTextPosition;
            this.relativeTextSizeOnlyAtHome = relativeTextSizeOnlyAtHome;
            this.relativeTextPositionOnlyAtHome = relativeTextPositionOnlyAtHome;
        }
    }

    private static final String TAG = AbstractPlayCoverView.class.getCanonicalName();
    private String imageUrl;
    private SynopsisContent synopsisContent;
    private Runnable pendingRequest;
    protected boolean showPlaceholder = false;
    protected boolean showTextOverlay = true;

    public AbstractPlayCoverView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout();
    }

    public AbstractPlayCoverView(final Context context, final AttributeSet attributeSet, final int i) {
        super(context, attributeSet, i);
        initLayout();
    }

    /**
     * Called from the constructors, so it runs before any subclass field initializers.
     */
    protected abstract void initLayout();

    // Runs the pending request once the view has been laid out, then unregisters itself
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            String str = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("Height = ");
            sb.append(AbstractPlayCoverView.this.getHeight());
            sb.append(" Width = ");
            sb.append(AbstractPlayCoverView.this.getWidth());
            // Runs the deferred bind with getWidth and getHeight as measured at this layout pass.
            if (AbstractPlayCoverView.this.pendingRequest != null) {
                AbstractPlayCoverView.this.pendingRequest.run();
            }
            // Removing the listener makes it one-shot; versions before JELLY_BEAN only offer the
            // older removeGlobalOnLayoutListener name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                AbstractPlayCoverView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                AbstractPlayCoverView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };
    private boolean useBlur = false;
    protected ImageView backgroundImage = null;
    protected RelativeLayout coverLayout = null;

    public void setUrl(final String streamImagePath, boolean useViewSize, final PlayerCallback callback) {
        imageUrl = streamImagePath;
        // Without a looked-up backgroundImage, or when useViewSize is false, only the URL is
        // recorded and the callback gets onReady without any image being loaded.
        if (backgroundImage == null || !useViewSize) {
            if (callback != null) {
                callback.onReady();
            }
            return;
        }
        ImageRequest load = ImageLoader.getInstance().load(imageUrl);
        // The blur flag is read at this point, so setUseBlur must be called before setUrl to
        // affect the load.
        if (useBlur) {
            load.transform(new BlurTransformation(getContext(), 20));
        }
        // The wrapper forwards onReady and onFailed, so the caller's callback may be null.
        load.into(backgroundImage, new PlayerCallback() {
            @Override
            public void onReady() {
                if (callback != null) {
                    callback.onReady();
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setSynopsisContent(SynopsisContent synopsisContent) {
        this.synopsisContent = synopsisContent;
    }

    public void setUseBlur(boolean useBlur) {
        this.useBlur = useBlur;
    }

    public boolean getUseBlur() {
        return useBlur;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backgroundImage = (ImageView) findViewById(R.id.backgroundImageViewCover);
        coverLayout = (RelativeLayout) findViewById(R.id.coverLayout);
    }

    public final void bindProgram(final TvProgram tvProgram, final boolean homeScreenDataBlock, TVCoverSize TVCoverSize, OnClickListener onClickListener) {
        final int width = getWidth();
        final int height = getHeight();
        if (tvProgram != null) {
            final String streamImagePath = tvProgram.getImagePath(TvProgramImageType.SIXTEEN_BY_NINE);
            // Passing useViewSize as false means this call only stores the URL for getImageUrl and
            // loads nothing.
            setUrl(streamImagePath, false, null);
            // A width of 0 means the view has not been laid out yet, so binding waits for the next
            // layout pass.
            if (width > 0) {
                bindProgramImage(tvProgram, streamImagePath, homeScreenDataBlock, width, height);
            } else {
                setPendingRequest(new Runnable() {
                    @Override
                    public void run() {
                        bindProgramImage(tvProgram, streamImagePath, homeScreenDataBlock, getWidth(), getHeight());
                    }
                });
            }
        }
    }

    protected abstract void bindProgramImage(TvProgram tvProgram, String streamImagePath, boolean homeScreenDataBlock, int width, int height);

    /**
     * Registers the shared layout listener, which runs the stored Runnable on the next layout pass
     * and then removes itself.
     */
    protected final void setPendingRequest(final Runnable runnable) {
        pendingRequest = runnable;
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public final void clearImage() {
        // Relies on backgroundImage having been found in onFinishInflate.
        backgroundImage.setImageDrawable(null);
    }
}
