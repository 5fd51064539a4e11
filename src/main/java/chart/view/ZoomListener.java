/*
 * Zoom callbacks; ZoomHandler.zoom calls onZoom on each registered listener.
 */
package chart.view;

public interface ZoomListener {
	void onZoom(ZoomEvent event);

	void onReset();
}
