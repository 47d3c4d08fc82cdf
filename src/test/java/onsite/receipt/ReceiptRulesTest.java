package onsite.receipt;

import android.bluetooth.BluetoothAdapter;

import com.belrario.receipt.activity.BluetoothDeviceListActivity;
import com.belrario.receipt.activity.HuanKaIActivity;
import com.belrario.receipt.activity.ReceiptListActivity;
import com.belrario.receipt.activity.ReceiptRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import onsite.host.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the receipt jobs rest on: what linking, re-issuing and printing check, and a refusal by the server. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptRulesTest extends SignedIn {
    private ReceiptScreens app;

    @Before
    public void setUp() {
        app = new ReceiptScreens(host);
    }

    /** Payments to link must be chosen and of one kind; the receipts chosen must be some and must reach the amount. */
    @Test
    public void linkingChecksSelectionAndAmounts() {
        host.open(ReceiptRecordActivity.class, "projectId", "101");
        host.click("operation");
        assertEquals("请先选择款项", ReceiptScreens.lastToast());
        app.tick("SK20190305006");
        app.tick("SK20190303003");
        assertTrue(host.screen().contains("¥8000"));
        host.click("operation");
        host.waitFor(200);
        assertEquals("收款明细类别不一致", ReceiptScreens.lastToast());

        host.open(ReceiptListActivity.class, "paymentOrder", "SK20190302002", "payPrice", 10000.0);
        host.click("glsjBtn");
        assertEquals("请选择要关联的收据", ReceiptScreens.lastToast());
        host.row("recycler", 1);
        host.click("glsjBtn");
        assertEquals("收据金额不能小于收款金额", ReceiptScreens.lastToast());
        assertEquals(0, app.count("40012/70013"));
    }

    /** Re-issuing needs a payment to draw from on every row, and the drawn amounts must make up the surplus exactly. */
    @Test
    public void reissueDrawnAmountMustMakeUpSurplus() {
        host.open(HuanKaIActivity.class, "paymentOrder", "SK20190302002", "payPrice", 10000.0, "allPrice", 12000.0,
                "receiptNos", "SJ190300022,SJ190300023");
        assertTrue(host.screen().contains("2000"));
        host.click("glsjBtn");
        assertEquals("请选择第1项收据/款项", ReceiptScreens.lastToast());
        host.click("btnLayout");
        host.type("seach", "SK20190305006");
        host.click("seachBtn");
        host.row("recycler", 0);
        host.type("inputPrice", "1500");
        host.click("glsjBtn");
        assertEquals("调取金额与需调取金额不一致", ReceiptScreens.lastToast());
        assertEquals(0, app.count("40012/70013"));
    }

    /** Printing without a bound printer offers to bind one; with Bluetooth off, to turn it on. Nothing is fetched. */
    @Test
    public void printingNeedsBoundPrinterAndBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        host.open(ReceiptRecordActivity.class, "projectId", "101");
        assertTrue(host.screen().contains("蓝牙打印机未绑定，去绑定蓝牙打印机！"));
        app.print("SK20190301001");
        assertTrue(host.screen().contains("未绑定蓝牙打印机，请先绑定蓝牙打印机"));
        host.click("\"去绑定\"");
        app.awaitActivity(BluetoothDeviceListActivity.class);
        host.back();

        shadowOf(adapter).setEnabled(false);
        app.print("SK20190301001");
        assertTrue(host.screen().contains("蓝牙未开启，请开启蓝牙"));
        assertEquals(0, app.count("40012/70018"));
    }

    /** The server refuses a receipt that was linked elsewhere meanwhile: its message is shown, nothing changes. */
    @Test
    public void serverRefusalIsShown() {
        host.open(ReceiptListActivity.class, "paymentOrder", "SK20190302002", "payPrice", 10000.0);
        host.row("recycler", 0);
        app.paperReceipt("SJ190300021").put("status", "linked");
        host.click("glsjBtn");
        assertEquals("收据SJ190300021不可关联", ReceiptScreens.lastToast());
        assertTrue(host.current() instanceof ReceiptListActivity);
        assertEquals(0, app.payment("SK20190302002").getIntValue("relationStatus"));
    }
}
