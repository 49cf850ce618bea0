/*
 * Robolectric tests of the micro-shop screens against the test server. One test opens a shop from
 * the open-up screen and checks that the new shop id is both passed on and stored on the user.
 * Another loads a shop id that does not exist and then taps the WeChat entries, which must not
 * throw. A third opens the shop from the workbench tab, waits for the default name and QR code,
 * and saves a renamed shop, which the server read-back must show trimmed.
 */
package com.quavivia.ucarmall.mymicroshop;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.main.MainActivity;
import com.quavivia.ucarmall.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quavivia.ucarmall.AppTestSupport.call;
import static com.quavivia.ucarmall.AppTestSupport.click;
import static com.quavivia.ucarmall.AppTestSupport.login;
import static com.quavivia.ucarmall.AppTestSupport.mainOnTab;
import static com.quavivia.ucarmall.AppTestSupport.text;
import static com.quavivia.ucarmall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MicroShopTest {

    @Test
    public void openingAShopKeepsItsIdAndShowsTheShop() {
        login("13700000601");
        MyMicroShopOpenUpActivity openUp = Robolectric.buildActivity(MyMicroShopOpenUpActivity.class).setup().get();
        click(openUp, R.id.btn_open_up);
        // The open-up screen finishes itself once the shop is opened. The shop screen it starts
        // carries the new id under "miniShopId".
        waitFor(openUp::isFinishing);
        Intent shop = shadowOf(openUp).getNextStartedActivity();
        assertEquals(MyMicroShopActivity.class.getName(), shop.getComponent().getClassName());
        String id = shop.getStringExtra("miniShopId");
        assertFalse(id.isEmpty());
        // Storing the id on the logged-in user is what later lets the workbench open the same
        // shop.
        assertEquals(id, UserManager.getInstance().getUser(openUp).getMiniShopId());
    }

    @Test
    public void aShopThatFailedToLoadIgnoresTheWeChatEntries() {
        login("13700000603");
        MyMicroShopActivity shop = Robolectric.buildActivity(MyMicroShopActivity.class,
                new Intent().putExtra("miniShopId", "999999")).setup().get();
        // No shop has this id, so the load ends in a toast. The two clicks that follow pass only
        // if the WeChat and share entries throw nothing without loaded shop data.
        waitFor(() -> "微店不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(shop, R.id.layout_intent_wx);
        click(shop, R.id.layout_share);
    }

    @Test
    public void theWorkbenchOpensTheShopWhichShowsAndSavesItsName() {
        login("13700000602");
        // The shop is opened through the API first, so the profile load on tab 3 returns a shop id
        // for the workbench entry.
        String id = call("/mini_shop/open").getString("mini_shop_id");
        MainActivity main = mainOnTab(3); // its profile load brings the shop id
        // The profile name equals the login number once the profile has loaded, which is when the
        // shop id becomes available.
        waitFor(() -> "13700000602".equals(text(main, R.id.name).getText().toString()));
        click(main, R.id.micro_shop);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(id, opened.getStringExtra("miniShopId"));

        MyMicroShopActivity shop = Robolectric.buildActivity(MyMicroShopActivity.class, opened).setup().get();
        EditText name = shop.findViewById(R.id.edit_name);
        // Before any rename, the name field shows the masked phone number followed by the shop
        // suffix.
        waitFor(() -> "137****0602的微店".equals(name.getText().toString()));
        ImageView qrCode = shop.findViewById(R.id.iv_ercode);
        waitFor(() -> qrCode.getDrawable() != null);
        // The padded name is sent trimmed, as the server read below confirms.
        name.setText(" 韩梅梅车行 ");
        click(shop, R.id.btn_commit);
        waitFor(() -> "微店信息已修改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("韩梅梅车行", call("/mini_shop/show", "mini_shop_id", id).getString("mini_shop_name"));
    }
}
