package com.dranotix.tickets.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Layout;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TextDrawable;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stores one brand logo resource id for all teams and one logo URL per team client id, in a
 * private preferences file.
 */
public class BrandLogoHelper {

	private static final String BRAND_LOGO_PREFS = "presence_sdk_brand_logo_prefs";
	private static final String BRAND_LOGO_RES_ID = "brand_logo_res_id_";
	private static final String BRAND_LOGO_URL = "brand_logo_url_";

    private static final int INVALID_RES_ID = 0;

	public static void setBrandLogoResourceId(Context context, int brandLogoResourceId) {

		if (context != null) {
			getPreferences(context).edit().putInt(BRAND_LOGO_RES_ID, brandLogoResourceId).commit();
		}
	}

    private static int getBrandLogoResourceId(Context context) {

        if (context == null) return INVALID_RES_ID;

        return getPreferences(context).getInt(BRAND_LOGO_RES_ID, INVALID_RES_ID);
    }

    public static void setBrandLogoUrl(Context context, String teamClientId, final String brandLogoUrl) {

        // The literal string "null" counts as no URL, so null is stored and no prefetch runs.
        String brandLogoUrlValue = "null".equals(brandLogoUrl) ? null : brandLogoUrl;

        if (context != null) {
            // Putting a null string removes the entry. commit() writes synchronously, so a load
            // right after sees the value.
            getPreferences(context).edit().putString(BRAND_LOGO_URL + teamClientId, brandLogoUrlValue).commit();
        }

        if (!TextUtils.isEmpty(brandLogoUrlValue)) {
            // Fetch and cache the image so it is available when requested
            Picasso.get().load(brandLogoUrlValue).fetch();
        }
    }

    private static String getBrandLogoUrl(Context context, String teamClientId) {

        if (context == null) return null;

        return getPreferences(context).getString(BRAND_LOGO_URL + teamClientId, null);
    }

    private static SharedPreferences getPreferences(Context context) {

		return context.getSharedPreferences(BRAND_LOGO_PREFS, Context.MODE_PRIVATE);
	}

    public interface LogoImageLoadedListener {
        void onLogoImageLoaded(final Drawable image);
    }
    /**
     * Loads the Drawable that should be used in the toolbar's avatar view.
     *
     * @param context Context
     * @param avatarSize Toolbar avatar size in dp
     * @param logoImageLoadedListener Callback invoked with Drawable as data. If there is no Brand Logo URL or Fallback Logo Resource Id, it is called with a monogram badge.
     */
    public static void loadBrandLogoImage(Context context, int avatarSize, LogoImageLoadedListener logoImageLoadedListener) {

        if (context == null) return;

        // Looked up under the ARCHTICS client id, so setBrandLogoUrl must have been called with
        // that same id for a URL to be found.
        String imageUrl =
                getBrandLogoUrl(context, ConfigManager.getInstance(context).getClientId(TMLoginApi.BackendName.ARCHTICS));

        int placeholderResId = getBrandLogoResourceId(context);

        // Create Picasso Target
        BrandLogoTarget picassoTarget = new BrandLogoTarget(context, avatarSize, logoImageLoadedListener);
        // Registered before the request starts. Picasso can deliver a memory-cached bitmap
        // synchronously inside into(). Adding the target afterwards would let that early remove()
        // run first, and the target would then stay in the set.
        targets.add(picassoTarget);

        if (!TextUtils.isEmpty(imageUrl)) { // Has absolute URL

            RequestCreator rc = Picasso.get().load(imageUrl);
            if (placeholderResId != INVALID_RES_ID) {
                rc = rc.placeholder(placeholderResId); // Until the logo image has loaded, use the fallback to avoid the avatar being empty
            }

            // Load the logo image at the URL
            rc.into(picassoTarget);

        } else if (placeholderResId != INVALID_RES_ID) { // Has fallback

            // Load the fallback image
            Picasso.get().load(placeholderResId).into(picassoTarget);

        } else { // No logo URL or fallback available

            // Runs synchronously, before this method returns. No Picasso request is made on this
            // path.
            if (logoImageLoadedListener != null) logoImageLoadedListener.onLogoImageLoaded(makeAvatarBadge(context, avatarSize, null));
            targets.remove(picassoTarget);
        }
    }

    /**
     * These images must be retained in memory so they are not garbage collected before they're fully loaded.
     * Once a bitmap is loaded you must unregister the target.
     */
    private static Set<Target> targets = new HashSet<>();

    private static class BrandLogoTarget implements Target {

        private Context context;
        private int size;
        private LogoImageLoadedListener listener;

        BrandLogoTarget(Context context, int size, LogoImageLoadedListener listener) {
            this.context = context;
            this.size = size;
            this.listener = listener;
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

            if (listener != null) {
                listener.onLogoImageLoaded(makeAvatarBadge(context, size, bitmap));
            }

            targets.remove(this);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // The listener is not called on failure. If a placeholder was shown, the badge from
            // onPrepareLoad stays as the last drawable delivered.
            targets.remove(this);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

            // With a placeholder set, the listener is called here first and again in
            // onBitmapLoaded, so it must accept more than one drawable per load.
            if (listener != null) {
                // A null placeholder or one that is not a BitmapDrawable gives a null bitmap, so a
                // monogram badge is shown meanwhile.
                Bitmap bitmap = (placeHolderDrawable instanceof BitmapDrawable) ? ((BitmapDrawable) placeHolderDrawable).getBitmap() : null;
                listener.onLogoImageLoaded(makeAvatarBadge(context, size, bitmap));
            }
        }
    }

    /**
     * Builds a circular avatar from three layers: the stroke circle, the brand-coloured inner
     * circle, then either the bitmap or the monogram. For example, 40 dp at density 2 gives 80 px,
     * a 2 px stroke and a 76 px inner circle.
     */
    private static Drawable makeAvatarBadge(Context context, int size, Bitmap bitmap) {

        int physicalSize = (int) DeviceDimensionHelper.convertDpToPixel(size, context);

        int strokeWidth = (int) DeviceDimensionHelper.convertDpToPixel(1, context);

        int avatarPrimaryColor = TMTicketsBrandingColor.getBrandingColor(context);

        int avatarStrokeColor = ContextCompat.getColor(context, R.color.tickets_transfer_edit_text_border);

        int avatarTextColor = TMTicketsThemeUtil.getTheme(context).getColor();

        // Circle and stroke
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicWidth(physicalSize);
        circle.setIntrinsicHeight(physicalSize);
        circle.getPaint().setColor(avatarStrokeColor);
        // With LayerDrawable's default nested padding, each later layer is inset by this padding.
        // That leaves a ring of stroke colour, strokeWidth thick, around the inner circle.
        circle.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);

        // Smaller circle for monogram background
        int monogramBackgroundSize = physicalSize - 2 * strokeWidth;
        ShapeDrawable monogramBackgroundCircle = new ShapeDrawable(new OvalShape());
        monogramBackgroundCircle.setIntrinsicWidth(monogramBackgroundSize);
        monogramBackgroundCircle.setIntrinsicHeight(monogramBackgroundSize);
        monogramBackgroundCircle.getPaint().setColor(avatarPrimaryColor);


        if (bitmap != null) {

            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();

            final float expandScale; // Stretches or shrinks the bitmap
            final int newWidth; // Width crop size
            final int newHeight; // Height crop size
            final int originX; // Starting x point to crop
            final int originY; // Starting y point to crop

            // Centre-crops to a square on the shorter side, then scales that square to the inner
            // circle. For example, 300x100 crops from x=100 to 100x100, and a scale of 0.76 gives
            // 76x76.
            if (bitmapWidth > bitmapHeight) {
                expandScale = monogramBackgroundSize / (float) bitmapHeight;
                newWidth = newHeight = bitmapHeight;
                originX = (bitmapWidth - bitmapHeight) / 2;
                originY = 0;
            } else {
                expandScale = monogramBackgroundSize / (float) bitmapWidth;
                newWidth = newHeight = bitmapWidth;
                originX = 0;
                originY = (bitmapHeight - bitmapWidth) / 2;
            }

            // Crop without expanding
            bitmap = Bitmap.createBitmap(bitmap, originX, originY, newWidth, newHeight);
            // Expand - NOTE: New size is not the same as physicalSize because of bitmap cropping. While the picture might be blurry for super wide photos, most logos will not be wide.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (newWidth * expandScale), (int) (newHeight * expandScale), false);

            // Make it circular
            RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            roundDrawable.setCircular(true);

            // Combine drawables
            LayerDrawable avatar = new LayerDrawable(new Drawable[]{
                    circle,
                    monogramBackgroundCircle,
                    roundDrawable
            });

            return avatar;

        } else {

            // Text drawable; the first initial falls back to '?'
            char initial1 = '?';
            char initial2 = '\0';
            String text = ConfigManager.getInstance(context).getTeamDisplayName();

            if (!TextUtils.isEmpty(text)) {
                // Splitting on a single space means a leading space leaves parts[0] empty, so '?'
                // is kept. For example, "New York Giants" gives "NY", and one word leaves initial2
                // as '\0'.
                String[] parts = text.split(" ");
                if (parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
                    initial1 = parts[0].charAt(0);
                }
                if (parts.length > 1 && !TextUtils.isEmpty(parts[1])) {
                    initial2 = parts[1].charAt(0);
                }
            }

            String monogram = ("" + initial1 + initial2).toUpperCase(Locale.getDefault());

            final TextDrawable textDrawable = new TextDrawable(context);

            textDrawable.setTextColor(avatarTextColor);
            // The text size is 54% of the inner circle, so 76 px gives about 41 px.
            textDrawable.setTextSize(0, monogramBackgroundSize * 0.54f);
            textDrawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            textDrawable.setText(monogram);


            LayerDrawable avatar = new LayerDrawable(new Drawable[]{
                    circle,
                    monogramBackgroundCircle,
                    textDrawable
            });

            // Center text
            int textWidth = textDrawable.getIntrinsicWidth();
            int textHeight = textDrawable.getIntrinsicHeight();
            // Index 2 is textDrawable, the third entry in the layer array.
            int layer = 2;
            // Only the left and top insets centre the text in the inner circle. For example, a 76
            // px circle and 30x40 text give insets of 23 and 18.
            avatar.setLayerInset(
                    layer,
                    monogramBackgroundSize / 2 - (textWidth / 2),
                    monogramBackgroundSize / 2 - (textHeight / 2),
                    0,
                    0
            );

            return avatar;
        }
    }
}
