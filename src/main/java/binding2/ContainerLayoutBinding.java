/*
 * Gives typed access to the container layout: its root ConstraintLayout and the
 * FragmentContainerView found by id. The inflate overloads inflate the layout, optionally add it
 * to the parent, and hand the root to bind, which builds the binding or throws when the child is
 * absent.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class ContainerLayoutBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final FragmentContainerView container;

	private ContainerLayoutBinding(ConstraintLayout rootView, FragmentContainerView container) {
		this.rootView = rootView;
		this.container = container;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static ContainerLayoutBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ContainerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflated detached; when attachToParent is true the root is added just below, so parent
		// must then be non-null.
		View root = inflater.inflate(Layouts.containerLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ContainerLayoutBinding bind(View rootView) {
		int id;
		missingId:
		{
			id = Ids.container;
			FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			return new ContainerLayoutBinding((ConstraintLayout) rootView, container);
		}
		// Reached only through the break, when the child lookup returned null; the id becomes its
		// resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
