/*
 * View contract with one callback that displays a gift voucher.
 */
package app.voucher2;

import com.renrinex.base.models.giftvouchers.Voucher;

public interface VoucherView {
	void showVoucher(Voucher voucher);
}
