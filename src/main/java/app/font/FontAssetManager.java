/*
 * Resolves a Typeface for each Font through two caches. loadTypeface returns the Font's own face
 * when it has one; otherwise it loads fonts/<family><extension> from the app assets and caches the
 * result by family. getTypeface caches that base face per family-and-style pair after applyStyle
 * has made it bold, italic or both. The assets come from the View passed in as the drawable
 * callback.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import model.Font;
import model.MutablePair;

import utils.Logger;

public class FontAssetManager {
	public final MutablePair fontKey = new MutablePair();
	public final Map<MutablePair, Typeface> fontFamilies = new HashMap<>();
	public final Map<String, Typeface> typefaces = new HashMap<>();
	public final AssetManager assets;
	public String fontExtension = ".ttf";

	public FontAssetManager(Drawable.Callback callback, com.airbnb.lottie.a_2 animationsSet) {
		// Without a View there is no Context to ask, so assets stays null.
		if (!(callback instanceof View)) {
			Logger.warning("LottieDrawable must be inside of a view for images to work.");
			assets = null;
			return;
		}
		assets = ((View) callback).getContext().getAssets();

	}

	public final Typeface loadTypeface(Font font) {
		String family = font.getFamily();
		Typeface typeface = typefaces.get(family);
		if (typeface != null) return typeface;

		font.getStyle();
		font.getName();

		// 查找路径：fonts/字体名称 + 字体后缀
		//1.优先用预载字体（不缓存）
		//2.用assets里的自定义字体源
		Typeface  fontTypeface=font.getTypeface();
		// A face supplied by the Font is returned uncached, so each call asks the Font again.
		if (fontTypeface!=null) {
			return fontTypeface;
		}
		// With family Sans and the default extension this path is fonts/Sans.ttf.
		String path = "fonts/" + family + fontExtension;
		typeface = Typeface.createFromAsset(assets, path);
		typefaces.put(family, typeface);
		return typeface;
	}
	//获取字体
	public Typeface getTypeface(Font font) {
		fontKey.set(font.getFamily(), font.getStyle());
		Typeface typeface = fontFamilies.get(fontKey);
		if (typeface != null) return typeface;
		//字体家族的粗体斜体设置
		typeface = applyStyle(loadTypeface(font), font.getStyle());
		fontFamilies.put(fontKey, typeface);
		return typeface;
	}
	//获取字体类型，普通，粗体，倾斜，粗体倾斜
	public final Typeface applyStyle(Typeface typeface, String style) {
		boolean nowItalic = style.contains("Italic");
		boolean nowBold = style.contains("Bold");
		// Matching is case-sensitive: "Bold Italic" gives BOLD_ITALIC, while "italic" gives
		// NORMAL.
		int styleBitmap =  (nowItalic && nowBold) ? Typeface.BOLD_ITALIC : (nowItalic ? Typeface.ITALIC : (nowBold ? Typeface.BOLD : Typeface.NORMAL));
		// A new face is derived only when the base face's style bits differ from the wanted ones.
		return typeface.getStyle() == styleBitmap ? typeface : Typeface.create(typeface, styleBitmap);
	}

	/**
	 * 设置字体格式，例如 .otf
	 **/
	public void setFontExtension(String extension) {
		this.fontExtension = extension;
	}

	public void setDelegate(com.airbnb.lottie.a_2 delegate) {

	}
}
