/*
 * Deprecated holder of one int, naturalValue, which is 0 unless the constructor gives another
 * value.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml;

@Deprecated
public class UnlimitedNatural {

	public int naturalValue = 0;
	
	public UnlimitedNatural(int naturalValue){
		this.naturalValue = naturalValue;
	}
	
	public UnlimitedNatural() {
		this.naturalValue = 0;
	}
}
