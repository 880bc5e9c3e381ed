/*
 * Callback that receives one untyped value.
 */
package util.weak;

public interface Consumer {
	void accept(Object obj);
}
