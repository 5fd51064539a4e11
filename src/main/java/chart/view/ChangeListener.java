/*
 * Callback that PanHandler calls on each listener after a pan.
 */
package chart.view;

public interface ChangeListener {
	void onChanged();
}
