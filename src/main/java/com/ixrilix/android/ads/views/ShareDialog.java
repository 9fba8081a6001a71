/*
 * Shows a dimmed dialog that lists share channels as swipeable pages of grids with dot indicators
 * and a cancel row, anchored at the bottom on phones and centered on tablets. The constructor
 * sizes the cells and starts `ShareLoadTask`. That task fills `shareChannels` and `shareItems`,
 * calls `updateLayout` to build `contentView` and `layoutParams`, then sends message 1 to
 * `DialogHandler`. `show()` displays the dialog if content is ready, else sets `showPending` so
 * the handler shows it after loading. `OrientationListener` calls `updateLayout` again on
 * rotation, and dismissing the dialog disables that listener.
 */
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
import android.view.Gravity;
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

public final class ShareDialog {
    /**
     * Height in pixels of the grid area, set by `measure` from `panelHeight`.
     */
    int itemHeight;
    Activity activity = null;
    Dialog dialog = null;
    ShareContent shareContent = null;
    DisplayMetrics metrics = null;
    /**
     * Top of the activity's visible display frame, recorded by `measure`.
     */
    int statusBarTop = 0;
    LinearLayout headerView = null;
    /**
     * Share items in display order, built by `ShareLoadTask`.
     */
    List shareItems = null;
    Window window = null;
    /**
     * Saved channel ids set by `ShareLoadTask`; `OrientationListener` rebuilds the panel only once
     * this is non-null.
     */
    List shareChannels = null;
    DialogHandler handler = null;
    LinearLayout contentView = null;
    ImageView[] pointViews = null;
    LinearLayout pointContainer = null;
    WindowManager.LayoutParams layoutParams = null;
    /**
     * Configuration orientation last seen by `OrientationListener`; -1 until the first reading.
     */
    int lastOrientation = -1;
    /**
     * True from `updateLayout` until a successful `show()` clears it.
     */
    boolean contentReady = false;
    /**
     * Set when `show()` comes before content is ready; `DialogHandler` calls `show()` only while
     * this is set.
     */
    boolean showPending = false;
    int headerHeight = 0;
    int footerHeight = 0;
    int screenWidth = 0;
    int columnWidth = 0;
    int rowHeight = 0;
    int verticalSpacing = 10;
    int margin = 20;
    int extraOffset = 0;
    /**
     * `countFor` picks one of the `rows`/`landscapeRows` values and `buildPage` one of the
     * `columns`/`landscapeColumns` values; their product is the number of items per page.
     */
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

    public ShareDialog(Activity activity, List list) {
        this.activity = activity;
        // The metrics and the tablet test must come first, since every size below depends on them.
        initMetrics();
        this.dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.dialog.setCanceledOnTouchOutside(true);
        this.window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes = this.window.getAttributes();
        // Without FLAG_DIM_BEHIND the 0.3 dimAmount has no effect.
        attributes.dimAmount = 0.3f;
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.window.setAttributes(attributes);
        if (this.isTablet) {
            // Tablet sizes derive from the screen's short side. A 1600 px short side gives 400 px
            // columns, rows of (400/3)*2 = 266 px, 133 px cells and 66 px vertical spacing.
            this.screenWidth = ScreenUtils.getShortSide(ScreenUtils.getScreenSize(this.activity));
            this.columnWidth = this.screenWidth / 4;
            this.rowHeight = (this.columnWidth / 3) * 2;
            this.cellSize = this.columnWidth / 3;
            this.verticalSpacing = this.cellSize / 2;
            this.cellSpacing = this.cellSize;
            this.baseOffset = 0;
            this.window.setGravity(Gravity.CENTER);
            this.dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        } else {
            // Phone sizes use the shorter of width and height. At 1080x1920 that gives 270 px
            // columns, 180 px rows, 90 px cells and 45 px vertical spacing.
            this.columnWidth = (this.metrics.widthPixels < this.metrics.heightPixels ? this.metrics.widthPixels : this.metrics.heightPixels) / 4;
            this.rowHeight = (this.columnWidth / 3) * 2;
            this.cellSize = this.columnWidth / 3;
            this.verticalSpacing = this.cellSize / 2;
            this.cellSpacing = this.cellSize;
            this.baseOffset = 0;
            this.window.setGravity(Gravity.BOTTOM);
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
        this.handler = new DialogHandler(this);
        // Ordering and layout run on a new thread; the dialog cannot appear until that work
        // finishes and `DialogHandler` gets message 1.
        new Thread(new ShareLoadTask(this, list)).start();
    }

    /**
     * Returns 3 on tablets in either orientation, 4 on phones in portrait and 6 on phones in
     * landscape.
     */
    private int countFor(boolean portrait) {
        return this.isTablet ? portrait ? this.landscapeRowsLarge : this.landscapeRows : portrait ? this.rowsLarge : this.rows;
    }

    /**
     * Builds the page area: a `ShareGrid` of `GridView` pages with the dot row laid over its
     * bottom edge. It replaces `pointContainer` and `pointViews`, so only the dots of the latest
     * build are tracked.
     */
    private FrameLayout buildPage(List list, int columnCount, boolean portrait) {
        LinearLayout.LayoutParams pageParams = this.isTablet ? new LinearLayout.LayoutParams(-1, this.itemHeight) : new LinearLayout.LayoutParams(-1, this.itemHeight);
        LinearLayout.LayoutParams pointRowParams = new LinearLayout.LayoutParams(-1, -1);
        LinearLayout.LayoutParams pointContainerParams = new LinearLayout.LayoutParams(-1, this.cellSize);
        FrameLayout frameLayout = new FrameLayout(this.activity);
        LinearLayout pointRow = new LinearLayout(this.activity);
        frameLayout.setLayoutParams(pageParams);
        pointRow.setLayoutParams(pointRowParams);
        // Keeps the dot row at the bottom of the page area.
        pointRow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        if (this.pointContainer != null) {
            this.pointContainer = null;
        }
        this.pointContainer = new LinearLayout(this.activity);
        this.pointContainer.setLayoutParams(pointContainerParams);
        this.pointContainer.setGravity(Gravity.CENTER);
        this.pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        int rowCount;
        // The second page dimension is 2 on phones in portrait, 1 in landscape and 3 on tablets.
        if (this.isTablet) {
            if (portrait) {
                rowCount = this.landscapeColumnsLarge;
            } else {
                rowCount = this.landscapeColumns;
            }
        } else if (portrait) {
            rowCount = this.columnsLarge;
        } else {
            rowCount = this.columns;
        }
        // Example: 10 items at 4 x 2 per page give ceil(10/8) = 2 pages; an empty list gives zero
        // pages and no dots.
        int pageCount = (int) Math.ceil(((float) list.size()) / ((float) (columnCount * rowCount)));
        System.out.println(pageCount);
        this.pointViews = new ImageView[pageCount];
        int index = 0;
        while (index < pageCount) {
            this.pointViews[index] = new ImageView(this.activity);
            index++;
        }
        updatePointIndicator(0);
        pointRow.addView(this.pointContainer);
        LinearLayout gridRow = new LinearLayout(this.activity);
        gridRow.setLayoutParams(new LinearLayout.LayoutParams(-1, this.itemHeight));
        gridRow.setOrientation(LinearLayout.VERTICAL);
        // `buildGrids` multiplies `rowCount` by `columnCount` for its page size and uses
        // `columnCount` as each `GridView`'s number of columns, so a portrait phone shows 4
        // columns over 2 rows.
        List grids = buildGrids(list, rowCount, pageCount, columnCount);
        ShareGrid shareGrid = new ShareGrid(this.activity, grids);
        shareGrid.setLayoutParams(new LinearLayout.LayoutParams(-1, this.itemHeight));
        shareGrid.setPageListener(new PointIndicatorUpdater(this));
        gridRow.addView(shareGrid);
        // Both rows go into the same `FrameLayout`, so the dots sit over the grid rather than
        // below it.
        frameLayout.addView(gridRow);
        frameLayout.addView(pointRow);
        return frameLayout;
    }

    /**
     * Stacks, top to bottom, the optional `headerView`, the title row, the paged grid, a 1 px
     * divider and the cancel row. The title and cancel rows take the heights passed in, which come
     * from `measure`.
     */
    private LinearLayout buildPanel(int headerHeight, int footerHeight, int columnCount, boolean portrait) {
        LinearLayout linearLayout = new LinearLayout(this.activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.BLACK);
        linearLayout.getBackground().setAlpha(200);
        LinearLayout titleRow = new LinearLayout(this.activity);
        LinearLayout cancelRow = new LinearLayout(this.activity);
        LinearLayout dividerRow = new LinearLayout(this.activity);
        titleRow.setGravity(Gravity.CENTER);
        titleRow.setLayoutParams(new LinearLayout.LayoutParams(-1, headerHeight));
        cancelRow.setGravity(Gravity.CENTER);
        cancelRow.setLayoutParams(new LinearLayout.LayoutParams(-1, footerHeight));
        dividerRow.setGravity(Gravity.CENTER);
        dividerRow.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        TextView textView = new TextView(this.activity);
        textView.setText("\u5206\u4eab\u5230");
        textView.setTextSize(20.0f);
        textView.setTextColor(Color.BLACK);
        titleRow.addView(textView);
        ImageView imageView = new ImageView(this.activity);
        imageView.setBackgroundColor(Color.GRAY);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        dividerRow.addView(imageView);
        textView = new TextView(this.activity);
        textView.setText("\u53d6\u6d88");
        textView.setTextSize(20.0f);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(Color.BLACK);
        cancelRow.addView(textView);
        // A click anywhere on the cancel row dismisses the dialog.
        cancelRow.setOnClickListener(new CancelClickListener(this));
        if (this.headerView != null) {
            linearLayout.addView(this.headerView);
        }
        linearLayout.addView(titleRow);
        linearLayout.addView(buildPage(this.shareItems, columnCount, portrait));
        linearLayout.addView(dividerRow);
        linearLayout.addView(cancelRow);
        // The panel ends with this light grey background at alpha 225 of 255, over the dimmed
        // activity.
        linearLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
        linearLayout.getBackground().setAlpha(225);
        return linearLayout;
    }

    /**
     * Maps the items to their ids in the same order; `ShareLoadTask` passes the result to
     * `ShareCache.saveOrder`.
     */
    static List toIdList(List list) {
        List ids = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ids.add(Integer.valueOf(((ShareItem) list.get(i)).getId()));
        }
        return ids;
    }

    /**
     * Splits the list into consecutive pages of `offset * columnCount` items, each shown in a
     * `GridView` with `offset` columns. With 10 items and 8 per page, page 0 takes indexes 0 to 7
     * and page 1 clamps its last index to 9.
     */
    private List buildGrids(List list, int columnCount, int pageCount, int offset) {
        List grids = new ArrayList();
        List pageItems = new ArrayList();
        int page = 0;
        while (page < pageCount) {
            int last = ((offset * columnCount) * (page + 1) > list.size() ? list.size() : (offset * columnCount) * (page + 1)) - 1;
            int index = offset * columnCount * page;
            while (index <= last) {
                pageItems.add((ShareItem) list.get(index));
                index++;
            }
            GridView gridView = new GridView(this.activity);
            gridView.setGravity(Gravity.CENTER);
            gridView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            gridView.setVerticalSpacing(this.verticalSpacing);
            gridView.setColumnWidth(this.columnWidth);
            gridView.setNumColumns(offset);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setAdapter(new ShareItemAdapter(this, pageItems));
            grids.add(gridView);
            pageItems.clear();
            page++;
        }
        return grids;
    }

    /**
     * Redraws the dots with the page at `selectedIndex` dark and the rest light. Each dot is
     * `cellSize/2` pixels square, with a spacer of the same size between neighbours. With one page
     * or none the container is left empty. Both bitmaps are loaded and scaled again on every call.
     */
    void updatePointIndicator(int selectedIndex) {
        if (this.pointViews != null && this.pointContainer != null) {
            int dotSize = this.cellSize / 2;
            Bitmap lightPoint = BitmapUtils.scale(AdResources.loadBitmap(this.activity, "point_light.png"), dotSize, dotSize);
            Bitmap darkPoint = BitmapUtils.scale(AdResources.loadBitmap(this.activity, "point_dark.png"), dotSize, dotSize);
            this.pointContainer.removeAllViews();
            int length;
            if (this.pointViews.length > 1) {
                length = this.pointViews.length;
                for (int page = 0; page < length; page++) {
                    if (page == selectedIndex) {
                        this.pointViews[page].setImageBitmap(darkPoint);
                    } else {
                        this.pointViews[page].setImageBitmap(lightPoint);
                    }
                }
                for (length = 0; length < this.pointViews.length; length++) {
                    if (length != 0) {
                        LinearLayout linearLayout = new LinearLayout(this.activity);
                        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(dotSize, dotSize));
                        this.pointContainer.addView(linearLayout);
                    }
                    this.pointContainer.addView(this.pointViews[length]);
                }
            }
        }
    }

    /**
     * Records the top of the activity's visible frame along with the three section heights that
     * `updateLayout` and `buildPanel` read.
     */
    private void measure(int headerHeight, int itemHeight, int footerHeight) {
        Rect rect = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        this.statusBarTop = rect.top;
        this.headerHeight = headerHeight;
        this.itemHeight = itemHeight;
        this.footerHeight = footerHeight;
    }

    /**
     * From API 11 the test is the configuration's screen size class, and a reflection failure
     * counts as not a tablet. Older versions use the physical diagonal instead.
     */
    private static boolean isTabletScreen(Context context) {
        boolean tablet = false;
        if (Build.VERSION.SDK_INT >= 11) {
            Configuration configuration = context.getResources().getConfiguration();
            try {
                // Configuration.SCREENLAYOUT_SIZE_XLARGE, looked up reflectively for older SDKs
                return ((Boolean) configuration.getClass().getMethod("isLayoutSizeAtLeast", new Class[]{Integer.TYPE}).invoke(configuration, new Object[]{Integer.valueOf(4)})).booleanValue();
            } catch (Exception e) {
                e.printStackTrace();
                return tablet;
            }
        }
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Screen diagonal in inches
        if (Math.sqrt(Math.pow(((double) displayMetrics.widthPixels) / ((double) displayMetrics.xdpi), 2.0d) + Math.pow(((double) displayMetrics.heightPixels) / ((double) displayMetrics.ydpi), 2.0d)) >= 6.0d) {
            tablet = true;
        }
        return tablet;
    }

    private int panelHeight(boolean portrait) {
        int rowCount = this.isTablet ? portrait ? this.landscapeColumnsLarge : this.landscapeColumns : portrait ? this.columnsLarge : this.columns;
        // Example: on a 1080x1920 phone in portrait, 2 * (180 + 90) + 0 + 90 + 0 = 630 px.
        return (((rowCount * (this.rowHeight + this.cellSize)) + this.baseOffset) + this.cellSpacing) + this.extraOffset;
    }

    /**
     * Reuses one `DisplayMetrics` object, so every reference to `metrics` sees the refreshed
     * values. Without an activity nothing is read.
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
     * Recomputes the orientation, section heights and window height, then builds a new
     * `contentView` and marks content ready. Called by `ShareLoadTask` and `OrientationListener`.
     */
    final void updateLayout() {
        boolean portrait = false;
        DisplayMetrics displayMetrics = this.metrics;
        initMetrics();
        // An alias of this.metrics, so it already holds the values initMetrics refreshes. Portrait
        // sets portrait.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            portrait = true;
        }
        if (this.layoutParams == null) {
            this.layoutParams = this.window.getAttributes();
        }
        int widthPixels;
        if (this.isTablet) {
            widthPixels = this.screenWidth / 10;
            int footer = this.screenWidth / 10;
            measure(widthPixels * 2, panelHeight(portrait), footer * 2);
        } else {
            // On phones the header and footer are each a tenth of the long side: 1920 / 10 = 192
            // px.
            if (this.metrics.widthPixels > this.metrics.heightPixels) {
                widthPixels = this.metrics.widthPixels;
            } else {
                widthPixels = this.metrics.heightPixels;
            }
            int header = widthPixels / 10;
            widthPixels /= 10;
            measure(header, panelHeight(portrait), widthPixels);
        }
        // The window height is the sum of the three sections: 192 + 630 + 192 = 1014 px on a
        // portrait 1080x1920 phone.
        this.layoutParams.height = (this.headerHeight + this.itemHeight) + this.footerHeight;
        if (this.isTablet) {
            // Tablets get a width equal to the screen's short side; phones keep the window's own
            // width.
            this.layoutParams.width = ScreenUtils.getShortSide(ScreenUtils.getScreenSize(this.activity));
        }
        if (this.isTablet) {
            // Gives the same values as above: two tenths of the short side for header and footer
            // on tablets, and a tenth of the long side on phones; `buildPanel` then reads them.
            int header = this.screenWidth / 10;
            header *= 2;
            measure(header, panelHeight(portrait), (this.screenWidth / 10) * 2);
            this.contentView = buildPanel(this.headerHeight, this.footerHeight, countFor(portrait), portrait);
        } else {
            int heightPixels;
            if (this.metrics.widthPixels < this.metrics.heightPixels) {
                heightPixels = this.metrics.heightPixels;
            } else {
                heightPixels = this.metrics.widthPixels;
            }
            int header = heightPixels / 10;
            measure(header, panelHeight(portrait), heightPixels / 10);
            this.contentView = buildPanel(this.headerHeight, this.footerHeight, countFor(portrait), portrait);
        }
        this.contentReady = true;
    }

    /** Told which channel is picked; the panel closes when the share starts. */
    public final void setSelectListener(ShareSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Does nothing while the dialog is showing. Because a successful show clears `contentReady`, a
     * later call only sets `showPending` until another `updateLayout` marks content ready.
     */
    public final void show() {
        if (!this.dialog.isShowing()) {
            if (this.contentReady) {
                // Both the content and the window attributes must exist; otherwise the flags stay
                // as they are.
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
