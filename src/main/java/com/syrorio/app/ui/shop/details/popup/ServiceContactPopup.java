/*
 * Shows a popup with a contact line and a copy button that puts the stored contact text on the
 * clipboard and confirms with a toast. The constructor inflates the layout, onViewCreated binds
 * the views, wires the copy click and paints rounded backgrounds, and setContacts then stores the
 * text and writes it into the description.
 */
package com.syrorio.app.ui.shop.details.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.util.ClipboardUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.databinding.ShopPopupServiceContactBinding;

import razerdp.basepopup.BasePopupWindow;

public class ServiceContactPopup extends BasePopupWindow {

    private ShopPopupServiceContactBinding binding;
    /**
     * Read by the copy click, so it copies whatever setContacts last stored; null until
     * setContacts runs.
     */
    private String contacts;

    public ServiceContactPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.shop_popup_service_contact));
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);

        binding = ShopPopupServiceContactBinding.bind(contentView);

        binding.copy.setOnClickListener((v) -> {
            ClipboardUtils.copyText(contacts);
            Toast.makeText(getContext(), R.string.copy_success, Toast.LENGTH_SHORT).show();
        });

        binding.container.setBackground(
                new DrawableBuilder().fill(Color.parseColor("#233757"))
                        .corner(10.0F)
                        .build()
        );
        binding.copy.setBackground(
                new DrawableBuilder().fill(Color.parseColor("#4A6288"))
                        .corner(2.0F)
                        .build()
        );
    }

    /**
     * Dereferences binding, so it must run only after onViewCreated has bound the content view.
     */
    public void setContacts(String contacts) {
        this.contacts = contacts;

        // The contact string fills the format argument of the order_contact_email resource.
        binding.tvDes.setText(StringUtils.getString(R.string.order_contact_email, contacts));
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }
}
