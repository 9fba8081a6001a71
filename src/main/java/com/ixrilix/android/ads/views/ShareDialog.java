package com.ixrilix.android.ads.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilix.android.ads.util.AdResources;
import com.ixrilix.android.ads.callback.ShareSelectListener;
import com.ixrilix.android.ads.util.ShareItem;
import com.ixrilix.android.share.model.ShareContent;
import com.ixrilix.android.share.util.BitmapUtils;
import com.ixrilix.android.share.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Share picker. On phones it is a bottom sheet and on tablets a centered dialog. Items are laid
 * out in pages of grids with a dot indicator. Content is built on a background thread and shown
 * through DialogHandler once ready.
 */
public final class ShareDialog {
    int itemHeight;
    Activity activity = null;
    Dialog dialog = null;
    ShareContent shareContent = null;
    DisplayMetrics metrics = null;
    int statusBarTop = 0;
    LinearLayout headerView = null;
    List shareItems = null;
    Window window = null;
    List shareChannels = null;
    DialogHandler handler = null;
    LinearLayout contentView = null;
    ImageView[] pointViews = null;
    LinearLayout pointContainer = null;
    WindowManager.LayoutParams layoutParams = null;
    int lastOrientation = -1;
    boolean contentReady = false;
    boolean showPending = false;
    int headerHeight = 0;
    int footerHeight = 0;
    int screenWidth = 0;
    int columnWidth = 0;
    int rowHeight = 0;
    int verticalSpacing = 10;
    int margin = 20;
    int extraOffset = 0;
    int columnsLarge = 2;
    int columns = 1;
    int rowsLarge = 4;
    int rows = 6;
    int landscapeColumnsLarge = 3;
    int landscapeColumns = 3;
    int landscapeRowsLarge = 3;
    int landscapeRows = 3;
    int sizeLimit = 736000;
    boolean isTablet = false;
    int cellSize;
    int cellSpacing;
    int baseOffset;
    OrientationEventListener orientationListener;
    ShareSelectListener selectListener;

    /**
     * Must run on a thread with a Looper, because DialogHandler is created here. The handler must
     * exist before the load thread starts, since the task posts to it when it finishes.
     */
    public ShareDialog(Activity activity, List list) {
        this.activity = activity;
        // Fills metrics and isTablet, which the sizing branch below depends on.
        initMetrics();
        this.dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.dialog.setCanceledOnTouchOutside(true);
        this.window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes = this.window.getAttributes();
        // Flag 2 is FLAG_DIM_BEHIND. Without it the 0.3 dimAmount has no effect.
        attributes.dimAmount = 0.3f;
        this.window.addFlags(2);
        this.window.setAttributes(attributes);
        if (this.isTablet) {
            // Tablet sizes come from the short side, so the cells stay the same size in both
            // orientations.
            this.screenWidth = ScreenUtils.getShortSide(ScreenUtils.getScreenSize(this.activity));
            this.columnWidth = this.screenWidth / 4;
            this.rowHeight = (this.columnWidth / 3) * 2;
            this.cellSize = this.columnWidth / 3;
            this.verticalSpacing = this.cellSize / 2;
            this.cellSpacing = this.cellSize;
            this.baseOffset = 0;
            this.window.setGravity(17);
            this.dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        } else {
            // Example: a 1080x1920 phone gives columnWidth 270, rowHeight 180, cellSize 90,
            // verticalSpacing 45 and cellSpacing 90.
            this.columnWidth = (this.metrics.widthPixels < this.metrics.heightPixels ? this.metrics.widthPixels : this.metrics.heightPixels) / 4;
            this.rowHeight = (this.columnWidth / 3) * 2;
            this.cellSize = this.columnWidth / 3;
            this.verticalSpacing = this.cellSize / 2;
            this.cellSpacing = this.cellSize;
            this.baseOffset = 0;
            // Gravity 80 is BOTTOM. The tablet branch uses 17, which is CENTER.
            this.window.setGravity(80);
            this.dialog.getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        if (this.orientationListener == null) {
            this.orientationListener = new OrientationListener(this, this.activity);
        }
        this.orientationListener.enable();
        // Closing the panel, by a pick, cancel or a tap outside, ends the listening.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ShareDialog.this.orientationListener.disable();
            }
        });
        // Created before the load thread starts because ShareLoadTask sends message 1 to it.
        this.handler = new DialogHandler(this);
        new Thread(new ShareLoadTask(this, list)).start();
    }

    /**
     * Returns a rows field. buildPanel passes the result on to buildPage as columnCount.
     */
    private int countFor(boolean z) {
        return this.isTablet ? z ? this.landscapeRowsLarge : this.landscapeRows : z ? this.rowsLarge : this.rows;
    }

    /**
     * Items per page are columnCount * rowCount. In phone portrait that is 4 * 2 = 8, so 10 items
     * make 2 pages.
     */
    private FrameLayout buildPage(List list, int columnCount, boolean z) {
        LinearLayout.LayoutParams layoutParams = this.isTablet ? new LinearLayout.LayoutParams(-1, this.itemHeight) : new LinearLayout.LayoutParams(-1, this.itemHeight);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, this.cellSize);
        FrameLayout frameLayout = new FrameLayout(this.activity);
        LinearLayout linearLayout = new LinearLayout(this.activity);
        frameLayout.setLayoutParams(layoutParams);
        linearLayout.setLayoutParams(layoutParams2);
        // 81 is BOTTOM|CENTER_HORIZONTAL, which keeps the dot row at the bottom of the page area.
        linearLayout.setGravity(81);
        if (this.pointContainer != null) {
            this.pointContainer = null;
        }
        // Replaced on every build so that updatePointIndicator draws into the panel currently
        // being built.
        this.pointContainer = new LinearLayout(this.activity);
        this.pointContainer.setLayoutParams(layoutParams3);
        this.pointContainer.setGravity(17);
        this.pointContainer.setOrientation(0);
        int rowCount;
        if (this.isTablet) {
            if (z) {
                rowCount = this.landscapeColumnsLarge;
            } else {
                rowCount = this.landscapeColumns;
            }
        } else if (z) {
            rowCount = this.columnsLarge;
        } else {
            rowCount = this.columns;
        }
        // Divides as floats and then rounds up: 10 items at 8 per page give 2. An empty list gives
        // 0 pages and no dots.
        int ceil = (int) Math.ceil(((float) list.size()) / ((float) (columnCount * rowCount)));
        System.out.println(new StringBuilder(String.valueOf(ceil)).toString());
        this.pointViews = new ImageView[ceil];
        int index = 0;
        while (index < ceil) {
            this.pointViews[index] = new ImageView(this.activity);
            index++;
        }
        // Draws the dots for page 0 before the container is attached.
        updatePointIndicator(0);
        linearLayout.addView(this.pointContainer);
        LinearLayout linearLayout2 = new LinearLayout(this.activity);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, this.itemHeight));
        linearLayout2.setOrientation(1);
        // rowCount lands in buildGrids as its columnCount, and columnCount becomes each grid's
        // number of columns.
        List buildGrids = buildGrids(list, rowCount, ceil, columnCount);
        ShareGrid shareGrid = new ShareGrid(this.activity, buildGrids);
        shareGrid.setLayoutParams(new LinearLayout.LayoutParams(-1, this.itemHeight));
        shareGrid.setPageListener(new PointIndicatorUpdater(this));
        linearLayout2.addView(shareGrid);
        // The grid is added first so that the dot row draws on top of it.
        frameLayout.addView(linearLayout2);
        frameLayout.addView(linearLayout);
        return frameLayout;
    }

    /**
     * Stacks, top to bottom: the optional headerView, a title row of headerHeight, the page, a 1px
     * divider, and a cancel row of footerHeight that dismisses the dialog.
     */
    private LinearLayout buildPanel(int headerHeight, int footerHeight, int columnCount, boolean z) {
        LinearLayout linearLayout = new LinearLayout(this.activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setGravity(17);
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundColor(-16777216);
        linearLayout.getBackground().setAlpha(200);
        LinearLayout linearLayout2 = new LinearLayout(this.activity);
        LinearLayout linearLayout3 = new LinearLayout(this.activity);
        LinearLayout linearLayout4 = new LinearLayout(this.activity);
        linearLayout2.setGravity(17);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, headerHeight));
        linearLayout3.setGravity(17);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, footerHeight));
        linearLayout4.setGravity(17);
        linearLayout4.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        TextView textView = new TextView(this.activity);
        textView.setText("\u5206\u4eab\u5230");
        textView.setTextSize(20.0f);
        textView.setTextColor(-16777216);
        linearLayout2.addView(textView);
        ImageView imageView = new ImageView(this.activity);
        imageView.setBackgroundColor(-7829368);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        linearLayout4.addView(imageView);
        textView = new TextView(this.activity);
        textView.setText("\u53d6\u6d88");
        textView.setTextSize(20.0f);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(-16777216);
        linearLayout3.addView(textView);
        linearLayout3.setOnClickListener(new CancelClickListener(this));
        if (this.headerView != null) {
            linearLayout.addView(this.headerView);
        }
        linearLayout.addView(linearLayout2);
        linearLayout.addView(buildPage(this.shareItems, columnCount, z));
        linearLayout.addView(linearLayout4);
        linearLayout.addView(linearLayout3);
        // Replaces the black background set above. The final result is #F5F5F5 at alpha 225 of
        // 255.
        linearLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
        linearLayout.getBackground().setAlpha(225);
        return linearLayout;
    }

    /**
     * Maps items to their ids in list order. The result is what gets saved as the channel order.
     */
    static List toIdList(List list) {
        List arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(Integer.valueOf(((ShareItem) list.get(i)).getId()));
        }
        return arrayList;
    }

    /**
     * Page i holds indices offset*columnCount*i up to min(offset*columnCount*(i+1), size) - 1.
     * With 9 per page and 10 items, page 0 holds 0-8 and page 1 holds 9.
     */
    private List buildGrids(List list, int columnCount, int pageCount, int offset) {
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        int i = 0;
        while (i < pageCount) {
            int i2 = ((offset * columnCount) * (i + 1) > list.size() ? list.size() : (offset * columnCount) * (i + 1)) - 1;
            int i3 = offset * columnCount * i;
            while (i3 <= i2) {
                arrayList2.add((ShareItem) list.get(i3));
                i3++;
            }
            Activity activity = this.activity;
            GridView gridView = new GridView(activity);
            gridView.setGravity(17);
            gridView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            gridView.setVerticalSpacing(this.verticalSpacing);
            gridView.setColumnWidth(this.columnWidth);
            // offset columns per grid, so each page shows columnCount rows.
            gridView.setNumColumns(offset);
            // 2 is STRETCH_COLUMN_WIDTH.
            gridView.setStretchMode(2);
            Activity activity2 = this.activity;
            gridView.setAdapter(new ShareItemAdapter(this, arrayList2));
            arrayList.add(gridView);
            arrayList2.clear();
            i++;
        }
        return arrayList;
    }

    /**
     * The selected page gets the dark dot and every other page a light one. Dots are cellSize/2
     * square, so 45px for a cellSize of 90.
     */
    void updatePointIndicator(int selectedIndex) {
        if (this.pointViews != null && this.pointContainer != null) {
            int i = this.cellSize / 2;
            Activity activity = this.activity;
            Bitmap lightPoint = BitmapUtils.scale(AdResources.loadBitmap(this.activity, "point_light.png"), i, i);
            Activity activity2 = this.activity;
            Bitmap darkPoint = BitmapUtils.scale(AdResources.loadBitmap(this.activity, "point_dark.png"), i, i);
            this.pointContainer.removeAllViews();
            int length;
            // With one page or none, the container is left empty after removeAllViews.
            if (this.pointViews.length > 1) {
                length = this.pointViews.length;
                for (int i2 = 0; i2 < length; i2++) {
                    if (i2 == selectedIndex) {
                        this.pointViews[i2].setImageBitmap(darkPoint);
                    } else {
                        this.pointViews[i2].setImageBitmap(lightPoint);
                    }
                }
                // A spacer the size of a dot goes between neighbouring dots, but none before the
                // first.
                for (length = 0; length < this.pointViews.length; length++) {
                    if (length != 0) {
                        LinearLayout linearLayout = new LinearLayout(this.activity);
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(i, i));
                        this.pointContainer.addView(linearLayout);
                    }
                    this.pointContainer.addView(this.pointViews[length]);
                }
            }
        }
    }

    /**
     * Records the header, item and footer heights, plus the top of the visible frame, which lies
     * below the status bar.
     */
    private void measure(int i, int i2, int i3) {
        Rect rect = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        this.statusBarTop = rect.top;
        this.headerHeight = i;
        this.itemHeight = i2;
        this.footerHeight = i3;
    }

    private static boolean isTabletScreen(Context context) {
        boolean z = false;
        if (Build.VERSION.SDK_INT >= 11) {
            Configuration configuration = context.getResources().getConfiguration();
            try {
                // Configuration.SCREENLAYOUT_SIZE_XLARGE, looked up reflectively for older SDKs
                return ((Boolean) configuration.getClass().getMethod("isLayoutSizeAtLeast", new Class[]{Integer.TYPE}).invoke(configuration, new Object[]{Integer.valueOf(4)})).booleanValue();
            } catch (Exception e) {
                // Any reflection failure is treated as not a tablet.
                e.printStackTrace();
                return z;
            }
        }
        // Before SDK 11, a screen counts as a tablet when its diagonal is at least 6 inches.
        // Example: 800x480 at 240 dpi gives about 3.9 inches.
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Screen diagonal in inches
        if (Math.sqrt(Math.pow(((double) displayMetrics.widthPixels) / ((double) displayMetrics.xdpi), 2.0d) + Math.pow(((double) displayMetrics.heightPixels) / ((double) displayMetrics.ydpi), 2.0d)) >= 6.0d) {
            z = true;
        }
        return z;
    }

    /**
     * Phone example with cellSize 90: portrait uses 2 * (180 + 90) + 90 = 630, landscape 1 * 270 +
     * 90 = 360.
     */
    private int panelHeight(boolean z) {
        int i = this.isTablet ? z ? this.landscapeColumnsLarge : this.landscapeColumns : z ? this.columnsLarge : this.columns;
        return (((i * (this.rowHeight + this.cellSize)) + this.baseOffset) + this.cellSpacing) + this.extraOffset;
    }

    /**
     * Reuses the existing DisplayMetrics object, so references taken earlier see the refreshed
     * values.
     */
    private void initMetrics() {
        if (this.metrics == null) {
            this.metrics = new DisplayMetrics();
        }
        if (this.activity != null) {
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
            this.isTablet = isTabletScreen(this.activity);
        }
    }

    /**
     * Called from the load thread and from OrientationListener. It rebuilds the panel and the
     * window params for the current orientation.
     */
    final void updateLayout() {
        boolean z = false;
        DisplayMetrics displayMetrics = this.metrics;
        initMetrics();
        // An alias of this.metrics, so it already holds the values initMetrics refreshes. Portrait
        // sets z.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            z = true;
        }
        if (this.layoutParams == null) {
            this.layoutParams = this.window.getAttributes();
        }
        int widthPixels;
        if (this.isTablet) {
            // On a tablet the header and footer are each 2 * screenWidth/10, so 240 for a 1200px
            // short side.
            widthPixels = this.screenWidth / 10;
            int i = this.screenWidth / 10;
            List list = this.shareItems;
            measure(widthPixels * 2, panelHeight(z), i * 2);
        } else {
            if (this.metrics.widthPixels > this.metrics.heightPixels) {
                widthPixels = this.metrics.widthPixels;
            } else {
                widthPixels = this.metrics.heightPixels;
            }
            // On a phone the header and footer are each long side / 10, so 192 on a 1920px screen.
            int i2 = widthPixels / 10;
            widthPixels /= 10;
            List list2 = this.shareItems;
            measure(i2, panelHeight(z), widthPixels);
        }
        // Example: 192 + 630 + 192 = 1014. The second measure below uses the same formulas, so the
        // panel and the window height agree.
        this.layoutParams.height = (this.headerHeight + this.itemHeight) + this.footerHeight;
        if (this.isTablet) {
            this.layoutParams.width = ScreenUtils.getShortSide(ScreenUtils.getScreenSize(this.activity));
        }
        this.layoutParams = this.layoutParams;
        if (this.isTablet) {
            int i3 = this.screenWidth / 10;
            i3 *= 2;
            List list3 = this.shareItems;
            measure(i3, panelHeight(z), (this.screenWidth / 10) * 2);
            this.contentView = buildPanel(this.headerHeight, this.footerHeight, countFor(z), z);
            this.contentView = this.contentView;
        } else {
            int heightPixels;
            if (this.metrics.widthPixels < this.metrics.heightPixels) {
                heightPixels = this.metrics.heightPixels;
            } else {
                heightPixels = this.metrics.widthPixels;
            }
            int i4 = heightPixels / 10;
            List list4 = this.shareItems;
            measure(i4, panelHeight(z), heightPixels / 10);
            this.contentView = buildPanel(this.headerHeight, this.footerHeight, countFor(z), z);
            this.contentView = this.contentView;
        }
        // Tells show() that both contentView and layoutParams are built.
        this.contentReady = true;
    }

    /** Told which channel is picked; the panel closes when the share starts. */
    public final void setSelectListener(ShareSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Does nothing while the dialog is showing. Clearing contentReady after showing means a later
     * call only marks itself pending until updateLayout runs and message 1 arrives again.
     */
    public final void show() {
        if (!this.dialog.isShowing()) {
            if (this.contentReady) {
                if (!(this.contentView == null || this.layoutParams == null)) {
                    this.window.setAttributes(this.layoutParams);
                    this.dialog.setContentView(this.contentView);
                    this.dialog.show();
                    this.contentReady = false;
                    this.showPending = false;
                }
            } else if (!this.showPending) {
                // Content is still loading; the handler shows the dialog once it is ready
                this.showPending = true;
            }
        }
    }
}
