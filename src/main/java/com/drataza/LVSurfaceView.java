/*
 * Hosts one video render surface at a time inside a RelativeLayout, chosen from an Amlogic view, a
 * TextureView, a MediaCodec SurfaceView or an OpenGL view, and stacks subtitle, fingerprint and
 * info overlays above it. Every surface is inserted at child index 0, while the overlays are
 * appended, so the overlays draw above the video. createSurfacePlayer builds the surfaces, and
 * reconfigureSurfaceLayouts later picks the one to show, falling back to the OpenGL view when the
 * requested one is missing. Screen metrics, video size, pixel aspect ratio and display mode feed
 * updateSubtitleLayout, which pads the subtitle views to the rendered picture and scales their
 * text. The secure setting is pushed to every surface and to the Activity window, and it is
 * reapplied whenever a surface is created.
 */
package com.drataza;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drataza.lvmediaplayer.LVSubtitle;
import com.drataza.lvmediaplayer.subtitle.SubtitleFormatter;

import java.nio.ByteBuffer;
import java.util.HashMap;

import unnamed.UiHandler;
import unnamed.SurfaceHolderCallback;
import unnamed.PostLayoutRunnable;
import unnamed.PostReconfigureRunnable;
import unnamed.MediaCodecSurfaceCallback;
import unnamed.TextureListener;
import unnamed.GLSurfaceCallback;

public class LVSurfaceView extends RelativeLayout {
  /**
   * Last mode passed to changeDisplayMode; in updateSubtitleLayout only mode 0 computes centring
   * offsets, and every other value uses none.
   */
  private int displayMode;
  /**
   * Replaced in init by the class name plus a per-instance counter, e.g. "LVSurfaceView#0" for the
   * first view; used as the prefix of toString.
   */
  private String logTag = "LVSurfaceView";
  /**
   * Shared by all instances and incremented once per init call.
   */
  private static int instanceCount = 0;
  /**
   * setVideoSize and changeDisplayMode fill videoWidth and videoHeight crosswise from their
   * arguments; updateSubtitleLayout then scales videoWidth against the view height and videoHeight
   * against the view width.
   */
  private int videoWidth;
  private int videoHeight;
  private Context context = null;
  private AttributeSet attributes = null;
  /**
   * When set, this view takes precedence over the texture and MediaCodec views in
   * changeDisplayMode.
   */
  private LVSurfaceViewAmlogic amlogicView = null;
  /**
   * Typed as View but always holds an LVTextureView when non-null, so the casts elsewhere hold.
   */
  private View textureView = null;
  private LVSurfaceViewOpenGL glSurfaceView = null;
  private LVSurfaceViewMediaCodec mediaCodecView = null;
  /**
   * Kept hidden via hideView; only its holder is exposed through getHolder.
   */
  private SurfaceView surfaceView = null;
  /**
   * Full-size surface created once in init; hidePlayerLayouts shows it and
   * reconfigureSurfaceLayouts makes it invisible.
   */
  private SurfaceView playerSurfaceView = null;
  private boolean initialized = false;
  private Bitmap fingerprintBitmap = null;
  private ImageView fingerprintView = null;
  private TextView playerInfoView = null;
  /**
   * True while the OpenGL view is the shown surface; onResume resumes that view only when this is
   * set.
   */
  private boolean active = true;
  /**
   * Holds a SurfaceTexture; applySurfaceTexture releases the old one whenever a different one
   * replaces it.
   */
  private Object surfaceTexture = null;
  /**
   * The screen size stays -1 until readDisplayMetrics runs in init; afterwards it caps the sizes
   * given to the texture and MediaCodec views.
   */
  private int screenWidth = -1;
  private int screenHeight = -1;
  private int screenDpi = 1;
  private float screenDensity = 1.f;
  /**
   * Horizontal stretch of one video pixel, where 1 means square; it divides the video ratio and
   * widens the render width in updateSubtitleLayout.
   */
  private float pixelAspectRatio = 1.f;
  /**
   * Last request passed to setUIOnTop, reapplied at the end of each updateSubtitleLayout.
   */
  private boolean uiOnTop = false;
  /**
   * Top and bottom gap in pixels computed by updateSubtitleLayout; setUIOnTop lifts the layer only
   * while the gap is below 50.
   */
  private int verticalOffset = 0;
  /**
   * Set and cleared by the window attach callbacks; isSurfaceValid reports false while detached.
   */
  private boolean attached = false;
  private boolean secure = true;

  private TextView subtitleTextView = null;
  private SubtitleView subtitleLayer = null;
  private ImageView subtitleImageView = null;
  private Bitmap subtitleBitmap = null;
  /**
   * Id of the subtitle whose bitmap is on screen; only an end event for this id hides and recycles
   * the bitmap.
   */
  private int subtitleBitmapId;

  /**
   * Bound to the main looper, so messages sent from any thread are handled on the UI thread; the
   * messages sent here carry what 0.
   */
  protected Handler uiHandler = new UiHandler(this,Looper.getMainLooper());
  /**
   * Maps subtitle id to subtitle type with boxed keys; created together with the subtitle views on
   * the first processSubtitleEvent call.
   */
  private HashMap subtitleTypes = null;

  public LVSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public LVSurfaceView(Context context) {
    super(context);
    init(context, null);
  }
  
  /**
   * These static methods expose private fields and methods to code that holds a reference to a
   * view, such as the helper callbacks constructed with this.
   */
  public static View getTextureView(LVSurfaceView surfaceView) {
    return surfaceView.textureView;
  }

  public static void attachSurfaceTexture(LVSurfaceView surfaceView, Handler messageHandler, Object mSurfaceTexture) {
    surfaceView.applySurfaceTexture(messageHandler, mSurfaceTexture);
  }

  public static LVSurfaceViewMediaCodec getMediaCodecView(LVSurfaceView surfaceView)
  {
    return surfaceView.mediaCodecView;
  }

  public static void remeasureView(LVSurfaceView surfaceView) {
    surfaceView.updateSubtitleLayout();
  }

  public static void relayoutView(LVSurfaceView surfaceView) {
    surfaceView.remeasureAndLayout();
  }

  /**
   * Drops the MediaCodec view reference without removing the view from the layout, and always
   * returns null.
   */
  public static LVSurfaceViewMediaCodec clearMediaCodecView(LVSurfaceView surfaceView)
  {
    surfaceView.mediaCodecView = null;
    return null;
  }

  public static Object getSurfaceTexture(LVSurfaceView surfaceView) {
    return surfaceView.surfaceTexture;
  }

  /**
   * Reads the default display's size and density into fields, then refreshes the subtitle layout
   * so text size and margins follow the new screen.
   */
  private void readDisplayMetrics()
  {
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(localDisplayMetrics);
    this.screenWidth  = localDisplayMetrics.widthPixels;
    this.screenHeight = localDisplayMetrics.heightPixels;
    this.screenDpi    = localDisplayMetrics.densityDpi;
    this.screenDensity = localDisplayMetrics.density;
    this.updateSubtitleLayout();  // the subtitle layer size needs to be changed according the new screen
  }

  private void init(Context paramContext, AttributeSet paramAttributeSet)
  {
    // set class ID
    this.logTag = (LVSurfaceView.class.getSimpleName() + "#" + LVSurfaceView.instanceCount++);

    // get dimensions info
    this.context = paramContext;
    this.attributes = paramAttributeSet;
    // At this point no subtitle layer exists yet, so the updateSubtitleLayout call inside returns
    // at once.
    readDisplayMetrics();

    // initialize native player
    LVLibraryLoader.loadLibraries();

    // set secure by default
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
      // in case the API level does not allow to have a secure surface for NA content
      this.secure = false;
    } else {
      this.secure = true;
    }

    // initialize surface view
    if (initialized == false) {
      // Built with the same attributes as the container and shrunk by hideView, so it stays in the
      // hierarchy and keeps delivering holder callbacks.
      this.surfaceView = new SurfaceView(this.context, attributes);
      hideView(this.surfaceView);
      SurfaceHolder localSurfaceHolder = this.surfaceView.getHolder();
      localSurfaceHolder.addCallback(new SurfaceHolderCallback(this));
      addView(this.surfaceView, 0);
      this.initialized = true;

      // The hardware acceleration flag can only be set when the context is an Activity; for any
      // other context the cast throws, and the catch skips the step.
      try {
        ((Activity)this.context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
      } catch (ClassCastException ex) {
        // the context is not an Activity
      }
    }

    // initialize layout
    if (playerSurfaceView == null) {
      // RelativeLayout creates its own LayoutParams type here, so the cast holds.
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)generateDefaultLayoutParams();
      localLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      localLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
      playerSurfaceView = new SurfaceView(this.context, this.attributes);
      playerSurfaceView.setLayoutParams(localLayoutParams);
      // Inserted at index 0 after surfaceView, so it sits beneath it in drawing order.
      addView(playerSurfaceView, 0);
    }
  }

  /**
   * paramInt1 is the event code, where 2100 shows and 2200 ends a subtitle, and paramInt2 is the
   * subtitle id. The first call builds the three subtitle views, whatever its event code.
   */
  public final void processSubtitleEvent(int paramInt1, final int paramInt2, LVSubtitle paramSubtitle)
  {
    if (this.subtitleLayer == null) {
      // First use resets the display mode and pixel aspect ratio, so values set before any
      // subtitle arrived return to their defaults.
      this.displayMode = 0;
      this.pixelAspectRatio = 1.0f;
      this.subtitleTypes = new HashMap(0);

      // The layer fills the whole container; updateSubtitleLayout later replaces these params with
      // margins.
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
      localLayoutParams.width = LayoutParams.MATCH_PARENT;
      localLayoutParams.height = LayoutParams.MATCH_PARENT;

      // create subtitle layer
      if (subtitleLayer == null) {
        subtitleLayer = new SubtitleView(context);
        LVSurfaceView.this.addView(subtitleLayer, localLayoutParams);
        subtitleLayer.setClickable(false);
        subtitleLayer.setFocusable(false);
        subtitleLayer.setEnabled(false);
        subtitleLayer.setBackgroundColor(Color.TRANSPARENT);
        subtitleLayer.clearFocus();
        subtitleLayer.setVisibility(GONE);
      }

      // The text view gets default params, so it wraps its content at the top left until padding
      // is applied.
      if (subtitleTextView == null) {
        subtitleTextView  = new TextView(context);
        subtitleTextView.setVisibility(GONE);
        // add textview to layer
        LVSurfaceView.this.addView(subtitleTextView);
      }

      // The image view spans the width and is pinned to the bottom; its height is set per bitmap
      // below.
      if (this.subtitleImageView == null) {
        localLayoutParams= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        localLayoutParams.width = LayoutParams.MATCH_PARENT;
        localLayoutParams.height = LayoutParams.WRAP_CONTENT;
        subtitleImageView = new ImageView(context);
        subtitleImageView.setVisibility(GONE);
        subtitleImageView.setImageBitmap(null);
        subtitleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LVSurfaceView.this.addView(subtitleImageView, localLayoutParams);
      }

      // Positions the new views for the current video size right away.
      updateSubtitleLayout();
    }

    // The else that follows the block below belongs to the inner null check, and the else-if for
    // 2200 belongs to this outer test.
    if (2100 == paramInt1)
      if (paramSubtitle != null) {
        // Records the type so the end event knows which view to clear; a repeated id overwrites
        // its earlier type.
        subtitleTypes.put(paramInt2, paramSubtitle.getType());

        // TEXT
        if (paramSubtitle.getType() == 2) {
          SubtitleFormatter.applyText(paramSubtitle, subtitleTextView);
          subtitleLayer.setVisibility(GONE);
          subtitleImageView.setVisibility(GONE);
          subtitleTextView.setVisibility(VISIBLE);
        } else if (5 == paramSubtitle.getType()) {

          // Only one subtitle bitmap is kept, so a new bitmap subtitle recycles the previous one
          // first.
          if (this.subtitleBitmap != null) {
            this.subtitleBitmap.recycle();
            this.subtitleBitmap = null;
          }
          this.subtitleBitmapId = paramInt2;

          // Size comes from the subtitle's position box, e.g. X1 100 and X2 740 give w 640.
          int w = paramSubtitle.getSettingsAttributes().getPositionX2() - paramSubtitle.getSettingsAttributes().getPositionX1();
          int h = paramSubtitle.getSettingsAttributes().getPositionY2()- paramSubtitle.getSettingsAttributes().getPositionY1();
          byte[] rawData = paramSubtitle.getRAWText();
          // The data needs 4 bytes per ARGB pixel; the long product keeps large boxes from
          // overflowing int. On failure the image is cleared, yet the id and its type stay
          // recorded.
          if (rawData == null || w <= 0 || h <= 0 || (long) w * h * 4 > rawData.length) {
            this.subtitleImageView.setImageBitmap(null);
            this.subtitleImageView.setVisibility(GONE);
          } else {
            this.subtitleBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            int i = w * h;
            ByteBuffer localByteBuffer = ByteBuffer.wrap(rawData);
            // clear puts the position at 0; the absolute get and put calls below leave it there,
            // so copyPixelsFromBuffer reads from the first byte. wrap shares rawData, so the edits
            // change the subtitle's own array.
            localByteBuffer.clear();

            // clear the colour bytes of every pixel whose first byte is zero
            for(int j = 0;j < i; j++) {
              int marginBuffer = j *4;
              if (localByteBuffer.get(marginBuffer) == 0) {
                localByteBuffer.put(1 + marginBuffer, (byte)0);
                localByteBuffer.put(2 + marginBuffer, (byte)0);
                localByteBuffer.put(3 + marginBuffer, (byte)0);
              }
            }

            this.subtitleBitmap.copyPixelsFromBuffer(localByteBuffer);
            // Keeps the bitmap's aspect at the view's current width: width 1280, w 640 and h 100
            // give a height of 200. A view that is not laid out yet has width 0, which gives a
            // height of 0.
            int j = (int)(((double) this.subtitleImageView.getWidth() / w) * h);
            ViewGroup.LayoutParams localLayoutParams2 = this.subtitleImageView.getLayoutParams();
            localLayoutParams2.height = j;
            this.subtitleImageView.setLayoutParams(localLayoutParams2);
            this.subtitleImageView.setImageBitmap(this.subtitleBitmap);
            this.subtitleTextView.setVisibility(GONE);
            this.subtitleLayer.setVisibility(GONE);
            this.subtitleImageView.setVisibility(VISIBLE);
          }
        }
        else {
          // ANSI
          SubtitleFormatter.SubtitleEntry entry = SubtitleFormatter.toEntry(paramSubtitle);
          // The layer keeps entries by id, so several of these subtitles can be shown at once and
          // removed one by one.
          subtitleLayer.addSubtitle(paramInt2, entry);
          this.subtitleTextView.setVisibility(GONE);
          this.subtitleImageView.setVisibility(GONE);
          subtitleLayer.setVisibility(VISIBLE);
        }
      } else {
        // A show event without a subtitle hides all three views but leaves the type map untouched.
        subtitleTextView.setVisibility(GONE);
        subtitleLayer.setVisibility(GONE);
        subtitleImageView.setVisibility(GONE);
      }
    else if (2200 == paramInt1) {
      // The type stored when the subtitle was shown decides which view to clear; a bitmap is
      // cleared only by the end of the id that shows it. An id that was never shown only triggers
      // the map remove.
      Integer i = (Integer)this.subtitleTypes.get(paramInt2);
      if (i != null) {
        if (2 == i.intValue()) {
          subtitleTextView.setVisibility(GONE);
        } else if (5 == i.intValue()) {
          if (paramInt2 == this.subtitleBitmapId) {
            subtitleImageView.setVisibility(GONE);
            if (this.subtitleBitmap != null) {
              this.subtitleBitmap.recycle();
              this.subtitleBitmap = null;
            }
          }
        } else {
          subtitleLayer.removeSubtitle(paramInt2);
        }
      }
      // Removed even when no type was stored, so a repeated end event does nothing.
      subtitleTypes.remove(paramInt2);
    }
  }

  /**
   * Swaps in the new texture, releases the old one unless it is the same object, then tells the
   * handler with what 12001.
   */
  private void applySurfaceTexture(Handler messageHandler, Object mSurfaceTexture) {
    Object previousSurfaceTexture = surfaceTexture;

    // Set the surface texture: if another surface texture was attached, need to release it.
    surfaceTexture = mSurfaceTexture;
    if (surfaceTexture != previousSurfaceTexture) {
      if (previousSurfaceTexture != null)
        ((SurfaceTexture)previousSurfaceTexture).release();
    }

    // update decoder: notify subscribed jobs that surface already available
    Message localMessage = messageHandler.obtainMessage(12001, null);
    // dispatchMessage runs the handler on the calling thread before returning, rather than queuing
    // the message.
    messageHandler.dispatchMessage(localMessage);
  }

  /**
   * The second argument goes to videoHeight and the third to videoWidth. The Amlogic view wins
   * over the texture view, which wins over the MediaCodec view; with none present, only the fields
   * and the subtitle layout change.
   */
  public void changeDisplayMode(final int paramInt1, int paramInt2, int paramInt3)
  {
    this.displayMode = paramInt1;
    this.videoWidth = paramInt3;
    this.videoHeight = paramInt2;
    if (amlogicView == null) {
      if (textureView == null) {
        if (this.mediaCodecView != null) {
          // mediacodec surfaceview selected
          this.mediaCodecView.setPixelAspectRatio(this.pixelAspectRatio);
          this.mediaCodecView.changeDisplayMode(paramInt1, paramInt2, paramInt3);
          // The empty message goes to uiHandler with what 0, the same kind that refreshSurfaceSize
          // coalesces.
          this.uiHandler.sendMessage(Message.obtain(null, null));
        }
      } else {
        // view mediacodec textureview selected
        ((LVTextureView)this.textureView).setPixelAspectRatio(this.pixelAspectRatio);
        ((LVTextureView)this.textureView).changeDisplayMode(paramInt1, paramInt2,
            paramInt3);
        this.uiHandler.sendMessage(Message.obtain(null, null));
      }
    } else {
      // amlogic stb coding
      this.amlogicView.setScaleFactor(this.pixelAspectRatio);
      this.amlogicView.layoutVideo(paramInt1, paramInt2, paramInt3);
    }
    updateSubtitleLayout();
  }

  /**
   * The drawable goes to the child surfaces only; super is not called, so the container's own
   * background stays as it was.
   */
  @Override
  public void setBackground(Drawable paramDrawable) {
    if (amlogicView != null)
      amlogicView.setBackground(paramDrawable);
    if (mediaCodecView != null)
      mediaCodecView.setBackgroundDrawable(paramDrawable);
    if (glSurfaceView != null)
      glSurfaceView.setBackgroundDrawable(paramDrawable);
  }

  /**
   * Pads the subtitle views so they cover the rendered picture and sizes the text from the picture
   * height. Example: a 1920x1080 view, videoWidth 720, videoHeight 960 and ratio 1 give ratios 1.5
   * and 2.0; the smaller one picks a render of 1440x1080, and since 0.75 is not below 0.5625, hPad
   * is (1920-1440)/2 = 240.
   */
  private void updateSubtitleLayout() {
    if (subtitleLayer == null) {
      //if subtitleLayer is null we cannot and do not need to adjust anything
      return;
    }

    boolean adjustViews = false;
    int hPad = 0;
    int realRenderHeight = 0;

    // the subtitle views are only repositioned when neither a textureview nor a mediacodecview is used
    if (textureView != null || mediaCodecView != null) {
      adjustViews = false;
    } else {
      adjustViews = true;
    }

    verticalOffset = 0;

    int height = getHeight();
    int width = getWidth();

    // A zero width gives an infinite or NaN float here rather than an exception.
    float displayRatio = (float) height/ (float) width;

    // With an unknown video size the margins are left as they were, and realRenderHeight stays 0,
    // which makes the text size 0.
    if (videoWidth != 0 && videoHeight != 0) {
      float adjustedVideoRatio = (float) videoWidth / (float) videoHeight / this.pixelAspectRatio;

      int realRenderWidth;

      float requiredHeightRatio = (float) height / videoWidth;
      float requiredWidthRatio  = width / (videoHeight * this.pixelAspectRatio);

      // The smaller scale is the one that fits the video entirely inside the view.
      if (requiredHeightRatio < requiredWidthRatio) {
        // Height is important
        realRenderWidth  = (int) (videoHeight * requiredHeightRatio * this.pixelAspectRatio);
        realRenderHeight = (int) (videoWidth  * requiredHeightRatio);
      } else {
        // Width is important
        realRenderWidth  = (int) (videoHeight * requiredWidthRatio * this.pixelAspectRatio);
        realRenderHeight = (int) (videoWidth  * requiredWidthRatio);
      }

      if (this.displayMode == 0) {
        // Fit to screen
        verticalOffset = 0;
        hPad = 0;
        if (adjustedVideoRatio < displayRatio) {
          // Align vertically
          verticalOffset = Math.round((height - realRenderHeight) / 2);
        } else {
          // Align horizontally
          hPad = Math.round((width - realRenderWidth) / 2);
        }
      } else {
        // other display modes use no offset
        verticalOffset = 0;
        hPad = 0;
      }

      if (adjustViews) {
        this.subtitleTextView.setPadding(hPad, verticalOffset, hPad,
            verticalOffset);
        RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(
            -1, -1);
        localLayoutParams1.setMargins(hPad, verticalOffset, hPad,
            verticalOffset);
        this.subtitleLayer.setLayoutParams(localLayoutParams1);

        // The image view gets no top margin, so it stays pinned to the bottom above the lower gap.
        RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams) this.subtitleImageView
            .getLayoutParams();
        localLayoutParams2.setMargins(hPad, 0, hPad, verticalOffset);
        this.subtitleImageView.setLayoutParams(localLayoutParams2);
        requestLayout();
      }
    }

    // text size follows the rendered video height
    float defaultFontSizeFactor = (float) (((((double) realRenderHeight) / 15)) *0.85);

    //Update subtitle text size
    this.subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        (int) defaultFontSizeFactor);

    // re-evaluate the top placement of the subtitle layer with the new vertical offset
    setUIOnTop(this.uiOnTop);
  }

  /**
   * Measures again at the current size and lays out at the current bounds, so new child params
   * take effect now instead of on the next layout pass.
   */
  private void remeasureAndLayout() {
    measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    layout(getLeft(), getTop(), getRight(), getBottom());
  }

  /**
   * The type codes match reconfigureSurfaceLayouts: 6 is Amlogic, and only when the library
   * reports support; 1 is the texture view and 7 is MediaCodec. Surfaces already built are kept,
   * and the OpenGL view is added when missing.
   */
  public void createSurfacePlayer(int paramInt, final Handler paramHandler) {
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)generateDefaultLayoutParams();
    localLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    localLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

    // here lies all code for render surface initialization
    if ((LVLibraryLoader.isAmlogicSupported()) && (6 == paramInt)) {
      if (amlogicView == null) {
        amlogicView = new LVSurfaceViewAmlogic(context, attributes);
        amlogicView.setLayoutParams(localLayoutParams);
        addView(amlogicView, 0);
      }
    } else if (1 == paramInt) {
      if (textureView == null) {
        // Passing null lets the new texture view create its own surface texture.
        createTextureSurface(paramHandler,null);
      }
    } else if (7 == paramInt) {
      if ((this.mediaCodecView == null) && (this.mediaCodecView == null)) {
        this.mediaCodecView = new LVSurfaceViewMediaCodec(context, attributes);
        hideView(mediaCodecView);

        SurfaceHolder localSurfaceHolder = mediaCodecView.getHolder();
        localSurfaceHolder.addCallback(new MediaCodecSurfaceCallback(this, paramHandler));

        this.mediaCodecView.setPixelAspectRatio(this.pixelAspectRatio);
        // The size is capped by the screen, since the container can be larger than the display.
        this.mediaCodecView.setViewSize(Math.min(this.screenWidth, getWidth()),
            Math.min(this.screenHeight, getHeight()));
        addView(this.mediaCodecView, 0);
        remeasureAndLayout();
      }
    }
    // the OpenGL surface is created in every case
    if (glSurfaceView == null) {
      glSurfaceView = new LVSurfaceViewOpenGL(context, this.attributes);
      glSurfaceView.setLayoutParams(localLayoutParams);
      addView(glSurfaceView, 0);
    }
    // The posted runnable runs on the UI thread after the current pass, once the new children are
    // attached.
    post(new PostLayoutRunnable(this));
    setSecure(this.secure);
  }

  /**
   * Replaces any texture view with a new one. The given surface texture is reused when non-null,
   * and it is also adopted at once when the view is already available and none is held.
   */
  public void createTextureSurface(final Handler messageHandler, Object surface) {
    // Remove current textureview.
    if (this.textureView != null) {
      // The old view is removed, but the held surfaceTexture is kept until applySurfaceTexture
      // replaces it.
      removeView(this.textureView);
    }
    // Recreate textureview.
    LVTextureView localLVTextureView = new LVTextureView(this.context);
    if(surface !=null){
      localLVTextureView.setSurfaceTexture((SurfaceTexture)surface);
    }
    localLVTextureView.setSurfaceTextureListener(new TextureListener(this, messageHandler));

    if (localLVTextureView.isAvailable() && this.surfaceTexture == null) {
      applySurfaceTexture(messageHandler, localLVTextureView.getSurfaceTexture());
    }

    //Set surfaceview size
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)generateDefaultLayoutParams();
    localLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    localLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
    localLVTextureView.setLayoutParams(localLayoutParams);
    localLVTextureView.setScaleX(1.00001f);
    addView(localLVTextureView, 0);
    this.textureView = localLVTextureView;

    // setup view based on video aspectratio
    refreshSurfaceSize();

    remeasureAndLayout();
  }

  /**
   * Removes the texture view, then hides and pauses the OpenGL view through setActive(false).
   */
  public void disableSurface() {
    if (this.textureView != null) {
      removeView(this.textureView);
      this.textureView = null;
    }
    setActive(false);
  }

  public LVSurfaceViewOpenGL getGLSurfaceView() {
    return this.glSurfaceView;
  }

  /**
   * Returns the hidden surfaceView's holder; this is null only before init has created that view.
   */
  public SurfaceHolder getHolder() {
    if (this.surfaceView != null) {
      return this.surfaceView.getHolder();
    }
    return null;
  }

  public LVSurfaceViewMediaCodec getMediaCodecSurfaceView() {
    return this.mediaCodecView;
  }

  // NOTE: null unless a textureview was created
  public View getMediaCodecTextureView() {
    return this.textureView;
  }

  /**
   * Shows the plain player surface and shrinks the OpenGL and MediaCodec views; it does nothing
   * when playerSurfaceView is null.
   */
  public void hidePlayerLayouts() {
    if (playerSurfaceView != null) {
      playerSurfaceView.setVisibility(VISIBLE);
      if (glSurfaceView != null) {
        hideView(glSurfaceView);
      }
      if (mediaCodecView != null) {
        hideView(mediaCodecView);
      }
    }
  }

  /**
   * Keeps the view attached at 2x1 pixels with zero alpha rather than changing its visibility;
   * alpha needs API 11 or later.
   */
  private void hideView(View view) {
    // resize view and make it invisible
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)generateDefaultLayoutParams();
    localLayoutParams.width = 2;
    localLayoutParams.height = 1;
    view.setLayoutParams(localLayoutParams);
    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
      view.setAlpha(0.0f);
    }
  }

  public boolean isAmlogicSurfaceViewSelected() {
    return this.amlogicView != null;
  }

  /**
   * With an OpenGL view, both that view and the window attachment must be valid; otherwise
   * attachment alone decides.
   */
  public boolean isSurfaceValid() {
    if (glSurfaceView != null)
      return glSurfaceView.stillValid() && attached;
    return attached;
  }

  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
  }

  /**
   * Metrics are read first so the resize below uses the new screen size as its cap.
   */
  public void onConfigurationChanged(Configuration paramConfiguration) {
    super.onConfigurationChanged(paramConfiguration);
    readDisplayMetrics();
    refreshSurfaceSize();
  }

  public void onCreate() {
  }

  public void onDestroy() {
  }

  protected void onDetachedFromWindow() {
    this.attached = false;
    super.onDetachedFromWindow();
  }

  /**
   * The Amlogic and MediaCodec calls are static, so they act on the class rather than on this
   * view.
   */
  public void onPause() {
    if (this.amlogicView != null) {
      LVSurfaceViewAmlogic.releaseStub();
    }
    if (this.glSurfaceView != null) {
      this.glSurfaceView.onPause();
    }
    if (this.mediaCodecView != null) {
      LVSurfaceViewMediaCodec.releaseStub();
    }
  }

  /**
   * The OpenGL view resumes only while it is the active surface, which matches setActive.
   */
  public void onResume() {
    if (this.amlogicView != null) {
      LVSurfaceViewAmlogic.initStub();
    }
    if (this.glSurfaceView != null && this.active) {
      this.glSurfaceView.onResume();
    }
    if (this.mediaCodecView != null) {
      LVSurfaceViewMediaCodec.initStub();
    }
  }

  /**
   * Pushes the pixel aspect ratio and capped size to the texture view, or else to the MediaCodec
   * view, then signals uiHandler.
   */
  private void refreshSurfaceSize()
  {
    if (this.textureView != null) {
      ((LVTextureView)this.textureView).setPixelAspectRatio(this.pixelAspectRatio);
      ((LVTextureView)this.textureView).setViewSize(Math.min(this.screenWidth, getWidth()),Math.min(this.screenHeight, getHeight()));
    } else if (this.mediaCodecView != null) {
      this.mediaCodecView.setPixelAspectRatio(this.pixelAspectRatio);
      this.mediaCodecView.setViewSize(Math.min(this.screenWidth, getWidth()), Math.min(this.screenHeight, getHeight()));
    }
    // Pending what-0 messages are dropped first, so a burst of size changes leaves one queued
    // message.
    this.uiHandler.removeMessages(0);
    this.uiHandler.sendMessage(Message.obtain(null, null));
  }

   protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight)
  {
    refreshSurfaceSize();
  }

  /**
   * Shows the surface for the given type and makes the player surface invisible. A missing surface
   * or an unknown type switches to the OpenGL view instead, and any exception is swallowed.
   */
  public void reconfigureSurfaceLayouts(int buffersType) {
    boolean viewDisable = false;

    try {
      if (1 == buffersType) {
        if (this.textureView != null) {
          this.textureView.setVisibility(VISIBLE);
        } else {
          viewDisable = true;
        }
      } else if (7 == buffersType) {
        if (this.mediaCodecView != null) {
          showView(this.mediaCodecView);
        } else {
          viewDisable = true;
        }
      } else if ((6 == buffersType) && (this.amlogicView != null)) {
        this.amlogicView.setVisibility(VISIBLE);
      } else {
        viewDisable = true;
      }

      if (this.playerSurfaceView != null) {
        this.playerSurfaceView.setVisibility(INVISIBLE);
      }

      // True here means the requested surface could not be shown, so setActive brings up the
      // OpenGL view.
      setActive(viewDisable);

      post(new PostReconfigureRunnable(this));
    } catch (Exception localException) {
      // failures while reconfiguring the layouts are ignored
    }
  }

  /**
   * With true, the texture and MediaCodec views are hidden and the OpenGL view is shown, resumed
   * and marked active. With false, the OpenGL view is hidden, paused and marked inactive.
   */
  private void setActive(boolean viewDisable) {
    if (true == viewDisable) {
      // disable view
      this.active = true;
      if (this.textureView != null) {
        this.textureView.setVisibility(INVISIBLE);
      }
      if (this.mediaCodecView != null) {
        hideView(this.mediaCodecView);
      }
      if (this.glSurfaceView != null) {
        showView(glSurfaceView);
        this.glSurfaceView.onResume();
      }
    }else {
      // active view
      this.active = false;
      if (this.glSurfaceView != null) {
        hideView(glSurfaceView);
        this.glSurfaceView.onPause();
      }
    }
  }

  /**
   * Reverses hideView by restoring the full size and opaque alpha.
   */
  private void showView(View view) {
    // resize view and make it visible
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)generateDefaultLayoutParams();
    localLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    localLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
    view.setLayoutParams(localLayoutParams);
    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
      view.setAlpha(1f);
    }
  }

  /**
   * Does nothing without a handler. Otherwise it replaces the OpenGL view with a new one whose
   * holder callback reports to the handler, adds it beneath the other children and reapplies the
   * secure setting.
   */
  public final void rebuildGLRendering(Handler messageHandler) {
    if (null == messageHandler) {
      return;
    }

    if (this.glSurfaceView != null) {
      removeView(this.glSurfaceView);
    }
    this.glSurfaceView = null;
    this.glSurfaceView = new LVSurfaceViewOpenGL(this.context, this.attributes);
    SurfaceHolder localSurfaceHolder = this.glSurfaceView.getHolder();
    localSurfaceHolder.addCallback(new GLSurfaceCallback(this, messageHandler));

    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)generateDefaultLayoutParams();
    localLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    localLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

    addView(this.glSurfaceView, 0, localLayoutParams);
    remeasureAndLayout();
    setSecure(this.secure);
  }

  /**
   * The first two ints are the bitmap size in pixels, and the third and fourth are the top and
   * left offsets as percentages of the view. A null buffer only removes the old image.
   */
  public void setFingerprintBitmap(ByteBuffer paramByteBuffer, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    if (this.fingerprintView != null) {
      removeView(this.fingerprintView);
      this.fingerprintView = null;
    }

    if (paramByteBuffer != null) {
      // The view size is scaled by density while the bitmap keeps the raw size: 100x40 at density
      // 2 gives a 200x80 view.
      int scaledWidth = Math.round(paramInt1 * this.screenDensity);
      int scaledHeight = Math.round(paramInt2 * this.screenDensity);

      this.fingerprintView = new ImageView(this.context);
      this.fingerprintView.setImageBitmap(null);

      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)generateDefaultLayoutParams();
      localLayoutParams.width = scaledWidth;
      localLayoutParams.height = scaledHeight;
      // The top margin is a percentage of the height: 10 on a 1080 px view gives 108.
      localLayoutParams.topMargin = (getHeight() * paramInt3 / 100);
      localLayoutParams.leftMargin = (paramInt4 * getWidth() / 100);
      addView(this.fingerprintView, localLayoutParams);

      this.fingerprintBitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
      // The buffer must hold at least width times height times 4 bytes from its position, or the
      // copy throws.
      this.fingerprintBitmap.copyPixelsFromBuffer(paramByteBuffer);
      this.fingerprintView.setImageBitmap(this.fingerprintBitmap);
    }
  }

  public void setSecure(boolean secure) {
    // Surfaces receive the flag only on API 17 and later, except on release "4.2"; the window flag
    // below is set on every level.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && ! Build.VERSION.RELEASE.equals("4.2")) {
      /* JELLY BEAN-based device */
      if (this.amlogicView != null) {
        this.amlogicView.setSecure(secure);
      }
      if (this.glSurfaceView != null) {
        this.glSurfaceView.setSecure(secure);
      }
      if (this.mediaCodecView != null) {
        this.mediaCodecView.setSecure(secure);
      }
    }
    try {
      if (secure) {
        ((Activity)this.context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);
      } else {
        ((Activity)this.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
      }
    } catch (ClassCastException ex) {
      // the context is not an Activity
    }
    // Stored so surfaces created later, and rebuilt OpenGL views, get the same setting.
    this.secure = secure;
  }
  
  /**
   * Ignored until the first subtitle event has created the layer.
   */
  public void setSubtitleCustomCSSStyling(String paramString) {
    if (this.subtitleLayer != null)
      subtitleLayer.setCustomCSSStyling(paramString);
  }

  /**
   * Toggles whether the subtitle layer is placed on top.
   *
   * @param isOnTop
   *            true to move the subtitle layer to the top
   */
  public void setUIOnTop(boolean isOnTop) {
    // Stored even without a layer, so updateSubtitleLayout can reapply it later.
    uiOnTop = isOnTop;
    if (this.subtitleLayer != null)
    {
      //Only brings subtitle to top when the vertical offset is below 50 pixels
      if (isOnTop && verticalOffset < 50)
      {
        subtitleLayer.setOnTop(true);
      }
      else
      {
        subtitleLayer.setOnTop(false);
      }
    }
  }

  /**
   * Changes in the ratio move the subtitle margins at once; the surfaces only pick it up on their
   * next resize or mode change.
   */
  public void setVideoPixelAspectRatio(float paramFloat) {
    this.pixelAspectRatio = paramFloat;
    updateSubtitleLayout();
  }

  /**
   * The first argument goes to videoHeight and the second to videoWidth.
   */
  public final void setVideoSize(int paramInt1, int paramInt2) {
    this.videoWidth = paramInt2;
    this.videoHeight = paramInt1;
    updateSubtitleLayout();
  }

  /**
   * A null text removes the info view, while a non-null text creates it if missing and then sets
   * its text. The size is a share of the view scaled by density: a 1000 px width at density 2
   * gives 850, then 1700.
   */
  public void showPlayerInfoMethod(String paramString)
  {
    if ((this.playerInfoView != null) && (paramString == null)) {
      removeView(this.playerInfoView);
      this.playerInfoView = null;
    } else if ((this.playerInfoView == null) && (paramString != null)) {
      int width  = 85 * getWidth() / 100;
      int height = 20 * getHeight() / 100;

      width = Math.round(width * this.screenDensity);
      height= Math.round(height * this.screenDensity);

      this.playerInfoView = new TextView(this.context);

      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)generateDefaultLayoutParams();
      localLayoutParams.width = width;
      localLayoutParams.height= height;
      localLayoutParams.topMargin = (2 * getHeight() / 100);
      localLayoutParams.leftMargin= (2 * getWidth() / 100);

      this.playerInfoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
      this.playerInfoView.setTextColor(Color.WHITE);
      this.playerInfoView.setShadowLayer(1.0F, 0.0F, 0.0F, Color.BLACK);

      addView(this.playerInfoView, localLayoutParams);
    }

    // An existing view keeps its size and position; only its text changes.
    if (paramString != null)
      this.playerInfoView.setText(paramString);
  }

  /**
   * Prefixes the default description with the per-instance tag from init.
   */
  public String toString()
  {
    return this.logTag +" - super="+ super.toString();
  }

}
