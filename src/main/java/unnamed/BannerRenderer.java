/*
 * Renders one banner ad into a caller-supplied container. bindItem either attaches the ad's own
 * view and resizes it once it has been measured, or builds an ImageView for the first image URL,
 * loads that image through Universal Image Loader and posts displayBitmap, which sets the bitmap
 * and the container height. The corner settings chosen at construction decide which view class
 * createImageView returns. imageUrl must be set before submitRequest runs, renderCount lets
 * loadImage submit at most one request per instance, and layoutListenerAdded with
 * pendingLayoutCount keep the deferred redisplay to a single run when the container has no width
 * yet.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BannerRenderer extends BaseBannerRender {

    // 日志标签
    public static final String TAG = StringDecoder.decode("");

    // 默认样式常量
    public static final int DEFAULT_IMAGE_STYLE = 1;

    /**
     * Receives the ad view or image view via addView; adjustHeight and displayBitmap also rewrite
     * its LayoutParams height, so it must already carry LayoutParams when they run.
     */
    public ViewGroup container;                // 容器视图
    /**
     * Holds only the first URL of the ad's list; submitRequest sends no request while it is null
     * or empty.
     */
    private String imageUrl;            // 当前图片URL
    /**
     * The four corner values are used only when customCorners is true, and createImageView passes
     * them in the order top-left, top-right, bottom-left, bottom-right, which differs from the
     * constructor's parameter order.
     */
    private int cornerTopLeft;          // 左上角圆角值
    private int cornerBottomLeft;       // 左下角圆角值
    private int cornerBottomRight;      // 右下角圆角值
    private int cornerTopRight;         // 右上角圆角值
    /**
     * Takes precedence over both cornerRadius and customCorners in createImageView.
     */
    private boolean autoCircle;         // 是否自动圆形模式
    /**
     * Set once and never reset, so each instance registers at most one deferred layout listener in
     * displayBitmap.
     */
    private boolean layoutListenerAdded = false; // 布局监听器是否已添加
    private boolean customCorners;      // 是否自定义四角圆角
    /**
     * -1 means unset; only values above zero give uniform rounded corners.
     */
    private int cornerRadius;           // 统一圆角半径

    /**
     * Style 1 is the value adjustHeight and displayBitmap treat as the crop style.
     */
    @ImageStyle
    private int imageStyle;             // 图片样式

    /**
     * 0 routes the ad view to adjustHeight and 1 to applyAspectRatio; any other value attaches the
     * view with no resizing.
     */
    @VideoMode
    private int videoMode;              // 视频模式(0或1)

    /**
     * Only affects resizing that runs later; adjustHeight reads the style when its layout callback
     * fires, so a change made before that layout pass is still seen.
     */
    public void setImageStyle(@ImageStyle int style) { 
        long startTime = System.currentTimeMillis();
        
        imageStyle = style; 
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
    }

    /**
     * bindItem reads this once when choosing the resize path, so it must be set before bindItem to
     * have any effect.
     */
    public void setVideoMode(@VideoMode int mode) { 
        long startTime = System.currentTimeMillis();
        
        videoMode = mode; 
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
    }

    /**
     * Static accessor that lets the anonymous layout listener in adjustHeight read the current
     * style.
     */
    public static int getImageStyle(BannerRenderer renderer) {
        long startTime = System.currentTimeMillis();
        
        int style = renderer.imageStyle; // 直接访问字段
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
        return style;
    }

    /**
     * Incremented only by loadImage; the first direct request in bindItem does not count.
     */
    private int renderCount = 0; // 渲染次数统计
    /**
     * Serves as a one-shot gate: getAndIncrement returns 0 only to the first caller, so the
     * deferred redisplay runs at most once.
     */
    private final AtomicInteger pendingLayoutCount = new AtomicInteger(0);

    // 构造函数 - 默认非圆形
    public BannerRenderer(ViewGroup container) {
        // With autoCircle false and radius -1, createImageView falls through to a plain ImageView.
        this(container, false);
    }

    // 构造函数 - 支持圆形模式
    public BannerRenderer(ViewGroup container, boolean autoCircle) {
        // A radius of -1 keeps the uniform-corner branch from being taken.
        this(container, autoCircle, -1);
    }

    // 构造函数 - 统一圆角
    public BannerRenderer(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    // 统一构造函数
    public BannerRenderer(ViewGroup container, boolean autoCircle, int cornerRadius) {
        // customCorners keeps its default of false here, so only autoCircle or a positive radius
        // gives rounded corners.
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = cornerRadius;
        this.imageStyle = DEFAULT_IMAGE_STYLE;
        this.videoMode = 0;

        this.renderCount = 0;
    }

    // 四角独立圆角构造函数
    public BannerRenderer(ViewGroup container, int topLeft, int bottomLeft,
                          int bottomRight, int topRight) {
        // autoCircle false and cornerRadius -1 make createImageView skip the first two branches
        // and reach the per-corner branch.
        this.container = container;
        this.autoCircle = false;
        this.customCorners = true;
        this.cornerRadius = -1;
        this.imageStyle = DEFAULT_IMAGE_STYLE;
        this.videoMode = 0;
        this.cornerTopLeft = topLeft;
        this.cornerTopRight = topRight;
        this.cornerBottomLeft = bottomLeft;
        this.cornerBottomRight = bottomRight;

        this.renderCount = 0;
    }

    /**
     * 创建图片视图实例
     *
     * @return 配置好的图片视图
     */
    public ImageView createImageView() {
        // Tests the branches in a fixed order: circle first, then a positive uniform radius, then
        // per-corner values, otherwise a plain ImageView; all views use the container's Context.
        long startTime = System.currentTimeMillis();
        
        ImageView imageView;

        if (autoCircle) {
            RoundImageView round = new RoundImageView(container.getContext());
            round.setAutoCircle(true);
            imageView = round;
        } else if (cornerRadius > 0) {
            RoundImageView round = new RoundImageView(container.getContext());
            round.setCusCorner(cornerRadius);
            imageView = round;
        } else if (customCorners) {
            RoundImageView round = new RoundImageView(container.getContext());
            round.setCusCorner(cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight);
            imageView = round;
        } else {
            imageView = new ImageView(container.getContext());
        }

        // CENTER_CROP is the default; displayBitmap switches to FIT_XY when it sizes the container
        // to the bitmap's own aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
        return imageView;
    }

    // 覆写父类绑定方法
    @Override
    public void bindItem(BannerAdData<?> adData) {
        // Binds the ad data to the container. A ready-made ad view wins over image URLs; with no
        // view, only the first URL is loaded, and with neither, nothing is added.
        long startTime = System.currentTimeMillis();
        
        if (container == null || adData == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1753428020513L) {
                System.out.println(executionTime + "");
            }
            return;
        }

        // 视频处理逻辑
        View view = adData.getAdView();
        if (view != null) {
            // A View can have only one parent and addView throws if it already has one, so the
            // view is detached from any earlier container first.
            ScreenUtils2.removeViewFromParent(view);
            // -1 is MATCH_PARENT for both width and height.
            container.addView(view, -1, -1);
            if (videoMode == 0) {
                // The resize is deferred to a layout listener because the view has no size until
                // the container lays it out.
                adjustHeight(view);
            } else if (videoMode == 1) {
                applyAspectRatio(view);
            }
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1753428020513L) {
                System.out.println(executionTime + "");
            }
            return;
        }

        // 图片处理逻辑
        List<String> list = adData.getImageUrls();
        // An empty or missing URL list leaves the container untouched.
        if (list == null || list.size() == 0) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1753428020513L) {
                System.out.println(executionTime + "");
            }
            return;
        }

        // 创建图片视图
        ImageView imageView = createImageView();
        imageUrl = list.get(0);
        AppLogger.info(TAG, StringDecoder.decode("") + imageUrl);

        // 加载图片
        submitRequest(new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                long callbackStart = System.currentTimeMillis();
                AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                // Posting defers display to a later message on the container's thread, by which
                // time imageView has been added.
                container.post(() -> showBitmap(bitmap, imageView));
                
                long executionTime = System.currentTimeMillis() - callbackStart;
                if (executionTime > 1753428020512L) {
                    System.out.println(executionTime + "");
                }
            }

            private void showBitmap(Bitmap bitmap, ImageView imageView) {
                long showStart = System.currentTimeMillis();
                
                displayBitmap(bitmap, imageView);
                
                long executionTime = System.currentTimeMillis() - showStart;
                if (executionTime > 1753428020512L) {
                    System.out.println(executionTime + "");
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                long failStart = System.currentTimeMillis();
                
                // Passes this same listener, so a successful retry still shows its bitmap in the
                // captured imageView.
                startImageLoad(BannerRenderer.this, this); // 失败时重试
                
                long executionTime = System.currentTimeMillis() - failStart;
                if (executionTime > 1753428020512L) {
                    System.out.println(executionTime + "");
                }
            }
        });

        // Added right away, before any bitmap arrives, so the view is already a child of the
        // container when displayBitmap runs.
        container.addView(imageView, -1, -1);
        
        long totalExecutionTime = System.currentTimeMillis() - startTime;
        if (totalExecutionTime > 1753428020513L) {
            System.out.println(totalExecutionTime + "");
        }
    }

    /**
     * Waits for the first layout pass that gives the view a nonzero size, then sets the container
     * height from the container width and a ratio chosen by the view's orientation and the image
     * style.
     */
    public void adjustHeight(final View view) {
        long startTime = System.currentTimeMillis();
        
        // 添加全局布局监听器
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long layoutStart = System.currentTimeMillis();
                
                // 视图尚未测量时等待下一次布局
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }

                // 移除监听器防止重复调用
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int videoWidth = view.getWidth();
                int videoHeight = view.getHeight();
                double videoRatio = (double) videoWidth / videoHeight;

                // 根据图片样式计算比例
                boolean isCropStyle = getImageStyle(BannerRenderer.this) == 1;
                // Example with container width 1080: a 1080x608 view with style 1 gives ratio
                // 1.776 and height 608, and without style 1 gives 9/16 and height 1920; a 720x1280
                // view with style 1 gives 16/9 and height 607. A square view takes the portrait
                // branch.
                double ratio = videoHeight < videoWidth ?
                        (isCropStyle ? videoRatio : 9.0 / 16.0) : // 横向视频
                        (isCropStyle ? 16.0f / 9.0f : videoRatio);   // 纵向视频

                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // A container width of 0 yields a height of 0.
                int newHeight = (int) ((float) containerWidth / ratio);

                AppLogger.info(StringDecoder.decode(""),
                        StringDecoder.decode("") + videoWidth
                        + StringDecoder.decode("") + videoHeight);
                AppLogger.info(StringDecoder.decode(""),
                        StringDecoder.decode("") + containerWidth
                        + StringDecoder.decode("") + containerHeight);

                // 调整高度（避免重复布局请求）
                if (newHeight != containerHeight) {
                    AppLogger.info(StringDecoder.decode(""),
                            StringDecoder.decode("") + containerHeight
                            + StringDecoder.decode("") + newHeight);
                    container.getLayoutParams().height = newHeight;
                    container.requestLayout();
                }
                
                long executionTime = System.currentTimeMillis() - layoutStart;
                if (executionTime > 1753428020512L) {
                    System.out.println(executionTime + "");
                }
            }
        });
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
    }

    /**
     * Sizes the inner media layout rather than the container. Landscape media keeps its own aspect
     * ratio at container width; portrait media gets a 16:9-high box whose width follows the
     * media's ratio.
     */
    public void applyAspectRatio(final View view) {
        long startTime = System.currentTimeMillis();
        
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long layoutStart = System.currentTimeMillis();
                
                // 获取媒体视图布局
                View mediaLayout = view instanceof MediaViewLayout ?
                        ((MediaViewLayout) view).getMediaViewLayout() : view;

                int videoWidth = mediaLayout.getWidth();
                int videoHeight = mediaLayout.getHeight();
                // Not measured yet; the listener stays registered and tries again on the next
                // layout.
                if (videoWidth == 0 || videoHeight == 0) {
                    long executionTime = System.currentTimeMillis() - layoutStart;
                    if (executionTime > 1753428020512L) {
                        System.out.println(executionTime + "");
                    }
                    return;
                }

                double videoRatio = (double) videoWidth / videoHeight;
                double ratio;
                int orientation; // 0 横向, 1 纵向

                // 根据视频方向确定比例
                if (videoHeight < videoWidth) {
                    orientation = 0;
                    ratio = videoRatio;
                } else {
                    ratio = 16.0f / 9.0f;
                    orientation = 1;
                }

                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                int newHeight = (int) ((float) containerWidth / ratio);
                int newWidth = (int) ((float) newHeight * videoRatio);

                AppLogger.info(StringDecoder.decode(""),
                        StringDecoder.decode("") + videoWidth
                        + StringDecoder.decode("") + videoHeight);
                AppLogger.info(StringDecoder.decode(""),
                        StringDecoder.decode("") + containerWidth
                        + StringDecoder.decode("") + containerHeight);

                // 调整视图尺寸
                if (newHeight != containerHeight || newWidth != containerWidth) {
                    AppLogger.info(StringDecoder.decode(""),
                            StringDecoder.decode("") + containerHeight
                            + StringDecoder.decode("") + newHeight);

                    mediaLayout.getLayoutParams().height = newHeight;
                    // A width of 0, which occurs when the container width is 0, leaves the
                    // existing width in place.
                    if (newWidth != 0) {
                        mediaLayout.getLayoutParams().width = newWidth;
                    }

                    // 设置背景色（如果需要）
                    if (orientation != 0) {
                        view.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }

                    container.requestLayout();
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                
                long executionTime = System.currentTimeMillis() - layoutStart;
                if (executionTime > 1753428020512L) {
                    System.out.println(executionTime + "");
                }
            }
        });
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
    }

    // 按容器宽度显示位图并调整容器高度
    public void displayBitmap(final Bitmap bitmap, final ImageView imageView) {
        long startTime = System.currentTimeMillis();
        
        AppLogger.info(TAG, StringDecoder.decode(""));
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int containerWidth = container.getWidth();

        // 容器宽度未就绪处理
        if (containerWidth == 0) {
            if (!layoutListenerAdded) {
                AppLogger.info(TAG, StringDecoder.decode(""));
                layoutListenerAdded = true;

                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        long layoutStart = System.currentTimeMillis();
                        
                        AppLogger.info(StringDecoder.decode(""),
                                StringDecoder.decode("") + left
                                + StringDecoder.decode("") + top
                                + StringDecoder.decode("") + right
                                + StringDecoder.decode("") + bottom);
                        // Removed before anything else so the listener fires only once.
                        imageView.removeOnLayoutChangeListener(this);

                        // 仅首次布局变化时重新显示
                        if (getPendingLayoutCount(BannerRenderer.this).getAndIncrement() == 0) {
                            // Reruns the full display; if the container width is still 0, no new
                            // listener is added because layoutListenerAdded is already true, so
                            // the bitmap is only set.
                            displayBitmap(bitmap, imageView);
                        }
                        
                        long executionTime = System.currentTimeMillis() - layoutStart;
                        if (executionTime > 1753428020512L) {
                            System.out.println(executionTime + "");
                        }
                    }
                });
            }
        } else {
            // 计算目标高度
            int containerHeight = (int) (containerWidth / (16.0f / 9.0f));
            final double bitmapRatio = (double) bitmapWidth / bitmapHeight;
            final int targetHeight;

            // 根据样式和比例计算高度
            if (imageStyle == 1 && bitmapRatio <= 0.8) {
                targetHeight = containerHeight;
                AppLogger.info(TAG, StringDecoder.decode("") + targetHeight);
            } else {
                targetHeight = (int) (containerWidth / bitmapRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                AppLogger.info(TAG, StringDecoder.decode("") + targetHeight);
            }

            AppLogger.info(TAG, StringDecoder.decode("") + bitmapWidth
                    + StringDecoder.decode("") + bitmapHeight
                    + StringDecoder.decode("") + containerWidth
                    + StringDecoder.decode("") + targetHeight);

            // 更新容器高度
            container.getLayoutParams().height = targetHeight;
            // The height is always written, but a layout request is made only when it differs from
            // the 16:9 value.
            if (containerHeight != targetHeight) {
                AppLogger.info(TAG, StringDecoder.decode("") + containerHeight
                        + StringDecoder.decode("") + targetHeight);
                container.requestLayout();
            }
        }

        // Runs on both paths, so the image shows even while sizing waits for a width.
        imageView.setImageBitmap(bitmap);
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
    }

    /**
     * Entry point for retries: counts every call and submits only on the first, so an instance
     * makes at most one request through this path.
     */
    private void loadImage(SimpleImageLoadingListener imageLoadingListener) {
        long startTime = System.currentTimeMillis();
        
        renderCount++; // 渲染计数增加

        AppLogger.info(TAG, StringDecoder.decode("") + renderCount);

        // 限制最大渲染次数
        if (renderCount > 1) {
            AppLogger.error(TAG, StringDecoder.decode(""));

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1753428020513L) {
                System.out.println(executionTime + "");
            }
            return;
        }

        AppLogger.info(TAG, StringDecoder.decode(""));
        submitRequest(imageLoadingListener);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
    }

    /**
     * A null or empty imageUrl sends no request, and the listener is then never called.
     */
    private void submitRequest(ImageLoadingListener imageLoadingListener) {
        long startTime = System.currentTimeMillis();
        
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageUrl, DisplayOptionsProvider.getDefaultOptions(), imageLoadingListener);
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
    }

    /**
     * Static accessor that lets the anonymous layout listener in displayBitmap reach the gate
     * counter.
     */
    public static AtomicInteger getPendingLayoutCount(BannerRenderer banner) {
        long startTime = System.currentTimeMillis();
        
        AtomicInteger result = banner.pendingLayoutCount;
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
        return result;
    }

    /**
     * Static bridge that lets the anonymous loading listener in bindItem reach the private
     * loadImage of a given renderer.
     */
    public static void startImageLoad(BannerRenderer banner, SimpleImageLoadingListener imageLoadingListener) {
        long startTime = System.currentTimeMillis();

        banner.loadImage(imageLoadingListener); // 静态调用实例方法

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1753428020513L) {
            System.out.println(executionTime + "");
        }
    }
}
