/*
 * Collects part of order 90002's unpaid sum for another payer and confirms the payment through the
 * server's payer hook. It then prints the newest record's receipt on a registered fake Bluetooth
 * printer. The printer is set up before each test and must be the stored device for printing to
 * reach it.
 */
package onsite.orders;

import android.view.View;
import android.widget.ListView;

import com.belrario.onsite.R;
import com.belrario.onsite.checkorder.activity.CheckOrderListActivity;
import com.belrario.onsite.inputorder.activity.BarCodeActivity;
import com.belrario.onsite.inputorder.activity.GathermentActivity;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.activity.PrintReceiptActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Collecting part of what an order owes, paid by someone else, with the one-code barcode; then its receipt printed. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends SignedIn {
    /**
     * The same address is both added as the printer and stored as the app's Bluetooth device, so
     * the two always match.
     */
    private static final String PRINTER = "00:11:22:33:44:55";

    @Before
    public void setUp() throws Exception {
        host.printerAdd("BTP-58", PRINTER);
        AppPrefs.get(host.app()).putString(AppPrefs.PREFS_BLUETOOTHDEVICE, PRINTER);
    }

    @Test
    public void collectPayment() throws Exception {
        host.open(CheckOrderListActivity.class, "keywords", "林晓燕", "orderStatus", -1);
        host.row("recyclerView", 0);
        host.click("tv_right");
        String s = host.screen();
        assertTrue(s, host.current() instanceof GathermentActivity);
        // Total ¥20000.00 less ¥13000.00 received leaves ¥7000.00 unpaid, and the 5000 typed next
        // stays within it.
        assertTrue(s, s.contains("¥20000.00") && s.contains("¥13000.00") && s.contains("¥7000.00"));

        host.type("ed_price", "5000");
        // The paychoice tap makes the other payer's name field available before it is typed.
        host.click("paychoice");
        host.type("payOtherName", "林大伟");
        host.click("tv_center_end");
        // The last entry of payOrders is the code this collection just created.
        List<Object> codes = host.server().store().find("orders", "orderId", "90002").getJSONArray("payOrders");
        String paymentOrder = String.valueOf(codes.get(codes.size() - 1));
        s = host.screen();
        assertTrue(s, s.contains("收款单号：" + paymentOrder) && s.contains("完成收款"));

        host.click("iv_image");
        s = host.screen();
        assertTrue(s, host.current() instanceof BarCodeActivity && s.contains(paymentOrder));
        host.click("btn_back");

        // Posting to the payer hook marks the code paid, so the submint that follows completes the
        // collection.
        host.server().answer("POST", "/_payer/pay", "paymentOrder=" + paymentOrder,
                Collections.<String, List<String>>emptyMap(), new byte[0]);
        host.click("submint");
        s = host.screen();
        // Received becomes 13000 + 5000 = 18000, and unpaid becomes 7000 − 5000 = 2000.
        assertTrue(s, s.contains("¥18000.00") && s.contains("¥2000.00") && s.contains("林大伟"));

        // The loop waits up to 100 × 50 ms = 5 s for the printer to connect and goes on without
        // failing if it never does.
        for (int i = 0; i < 100 && !host.screen().contains("蓝牙打印机已连接"); i++) {
            Thread.sleep(50);
        }
        ListView records = (ListView) host.view("lv_center4_record_caozuo");
        // The newest record is taken as the row two past the list's headers.
        View newest = records.getChildAt(records.getHeaderViewsCount() + 2);
        newest.findViewById(R.id.print).performClick();
        host.waitIdle();
        assertTrue(host.screen(), host.current() instanceof PrintReceiptActivity);
        String printed = host.printerShow();
        assertTrue(printed, printed.contains("林晓燕") && printed.contains("5000"));
        assertEquals("paid", host.server().store().find("payments", "paymentOrder", paymentOrder).getString("status"));
    }
}
