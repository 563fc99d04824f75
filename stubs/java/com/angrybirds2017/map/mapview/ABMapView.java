// Stand-in for the com.angrybirds2017 map library (a map is a renderer, not rebuilt): a plain view
// with no map under it; it draws its lines and markers fitted into its bounds and holds an info window.
package com.angrybirds2017.map.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.angrybirds2017.map.mapview.overlay.line.ABPolyline;
import com.angrybirds2017.map.mapview.overlay.marker.ABMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ABMapView extends FrameLayout {
    private final List<ABPolyline> lines = new CopyOnWriteArrayList<>();
    private final List<ABMarker> markers = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private ABMarker infoMarker;
    private double minLat, minLng, cosLat, scale, offsetX, offsetY;

    public ABMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.parseColor("#EEF1E8"));
    }

    public ABPolyline addPolyline(List<ABLatLng> points, int color, int width) {
        ABPolyline line = new ABPolyline(this, points, color, width);
        lines.add(line);
        changed();
        return line;
    }

    public ABMarker addMarker(ABLatLng position, Bitmap icon) {
        ABMarker marker = new ABMarker(this, position, icon);
        markers.add(marker);
        changed();
        return marker;
    }

    /** Takes a line or a marker (and the info window on it) off the map. */
    public void removeOverlay(Object overlay) {
        lines.remove(overlay);
        markers.remove(overlay);
        if (overlay == infoMarker) showInfoWindow(null, null);
        changed();
    }

    /** Shows view above marker, in place of the one shown before; null hides it. */
    public void showInfoWindow(View view, ABMarker marker) {
        if (infoWindow != null) removeView(infoWindow);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        infoWindow = view;
        infoMarker = marker;
        if (view != null) addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Overlays may change on any thread (the app redraws lines on a pool thread). */
    private void changed() {
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                invalidate();
            }
        });
    }

    private void project() {
        double maxLat = -90, maxLng = -180;
        minLat = 90;
        minLng = 180;
        List<ABLatLng> all = new ArrayList<>();
        for (ABPolyline line : lines) all.addAll(line.points);
        for (ABMarker marker : markers) all.add(marker.position);
        for (ABLatLng p : all) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        float pad = 48 * getResources().getDisplayMetrics().density;
        cosLat = Math.cos(Math.toRadians((minLat + maxLat) / 2));
        double w = Math.max((maxLng - minLng) * cosLat, 1e-6);
        double h = Math.max(maxLat - minLat, 1e-6);
        scale = Math.min((getWidth() - 2 * pad) / w, (getHeight() - 2 * pad) / h);
        offsetX = (getWidth() - w * scale) / 2;
        offsetY = (getHeight() - h * scale) / 2;
    }

    private float x(ABLatLng p) {
        return (float) (offsetX + (p.longitude - minLng) * cosLat * scale);
    }

    private float y(ABLatLng p) {
        return (float) (getHeight() - offsetY - (p.latitude - minLat) * scale);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow == null || infoMarker == null) return;
        project();
        int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
        int iconH = infoMarker.icon != null ? infoMarker.icon.getHeight() : 0;
        int cx = (int) x(infoMarker.position), by = (int) y(infoMarker.position) - iconH;
        infoWindow.layout(cx - w / 2, by - h, cx - w / 2 + w, by);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        project();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (ABPolyline line : lines) {
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            for (int i = 1; i < line.points.size(); i++) {
                ABLatLng a = line.points.get(i - 1), b = line.points.get(i);
                canvas.drawLine(x(a), y(a), x(b), y(b), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E53935"));
        for (ABMarker marker : markers) {
            float mx = x(marker.position), my = y(marker.position);
            if (marker.icon != null) {
                canvas.drawBitmap(marker.icon, mx - marker.icon.getWidth() / 2f, my - marker.icon.getHeight(), null);
            } else {
                canvas.drawCircle(mx, my, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }
}
