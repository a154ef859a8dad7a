/*
 * Shows one information page with a title, an image and a text held in package-private fields,
 * which InfoFragmentBuilder.injectArguments can fill from the arguments. onCreateView inflates the
 * binding once and passes bindViews to createView as the setup step that copies the fields into
 * the views.
 */
package onboarding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common2.BaseViewFragment;
import app.contract.PresentableView;

import app.ui.binding6.InfoBinding;

public class InfoFragment extends BaseViewFragment implements PresentableView {
	String title;
	String image;
	String text;
	private InfoBinding binding;

	private void bindViews() {
		// The image argument names a drawable resource of this package
		Drawable drawable = androidx.core.content.ContextCompat.getDrawable(requireContext(), getResources().getIdentifier(image, "drawable", requireContext().getPackageName()));

		binding.title.setText(title);
		binding.image.setImageDrawable(drawable);
		binding.text.setText(text);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reuses an existing binding so the same views survive a repeated onCreateView.
		binding = binding == null ? InfoBinding.inflate(inflater, container, false) : binding;
		return createView(binding, this::bindViews);
	}
}
