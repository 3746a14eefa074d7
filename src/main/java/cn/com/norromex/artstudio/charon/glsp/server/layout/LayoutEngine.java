package cn.com.norromex.artstudio.charon.glsp.server.layout;

/**
 * Interface for a layout engine. A layout engine is invoked to compute 
 * the layout (sizes and positions) of a diagram. It only modifies the
 * underlying diagram model (GModel) and is independent of any actual rendering of the GModel.
 *
 */
public interface LayoutEngine {	
	
	/**
	 * Computes the layout for the underlying model root.
	 */
	public void layout();

}
