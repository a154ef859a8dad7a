/*
 * Manages tab navigation inside one container through a FragmentManager. setFragments seeds one
 * stack per tab, restoreState or setCurrentPosition then shows a tab, and addFragment,
 * popBackStack and removeFragmentAt push and pop within a tab. Each change builds one transaction
 * that detaches or removes the old top and attaches or adds the new one, then runs it through
 * commit. Fragments are added under generated tags, and saveState stores those tags per tab so
 * that restoreState can find the recreated fragments again.
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps one back stack of fragments per tab in a single container. Each tab starts with its root
 * fragment; only the top of the current tab is attached, the others are detached.
 */
public class FragmentNavigator {
    private static final String KEY_POSITION = "fragment_navigator_position";
    private static final String KEY_TAGS = "fragment_navigator_tags_";
    private static final String KEY_TAG_COUNT = "fragment_navigator_tag_count";

    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Tab roots, held by reference to the caller's list; restoreState replaces entries in it with
     * set, so the list must support set.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private final List<Stack<Fragment>> backStacks = new ArrayList<>();
    /**
     * -1 until the first tab is shown; until then getBackStack and getCurrentFragment return null
     * and addFragment does nothing.
     */
    private int currentPosition = -1;
    /**
     * Counter appended to generated tags so that every added fragment gets a distinct tag; it is
     * saved and restored so that tags made after recreation do not repeat old ones.
     */
    private int tagCount;
    /**
     * True while a commitNow is running; see commit.
     */
    private boolean committing;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Replaces all stacks, so this must be called before restoreState, whose loop only covers
        // stacks that already exist.
        backStacks.clear();
        for (Fragment fragment : fragments) {
            Stack<Fragment> stack = new Stack<>();
            stack.push(fragment);
            backStacks.add(stack);
        }
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void restoreState(int defaultPosition, Bundle savedInstanceState) {
        int position = defaultPosition;
        // Without a saved position, as on first launch, the default is used and the stacks stay as
        // seeded.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_POSITION)) {
            // A saved -1, meaning no tab had been shown yet, is later ignored by
            // setCurrentPosition.
            position = savedInstanceState.getInt(KEY_POSITION);
            tagCount = savedInstanceState.getInt(KEY_TAG_COUNT);
            for (int i = 0; i < backStacks.size(); i++) {
                ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_TAGS + i);
                if (tags == null) {
                    continue;
                }
                Stack<Fragment> stack = new Stack<>();
                for (String tag : tags) {
                    Fragment restored = fragmentManager.findFragmentByTag(tag);
                    if (restored != null) {
                        stack.push(restored);
                    }
                }
                // If none of a tab's saved tags is found, the fresh stack from setFragments is
                // kept; otherwise element 0, the bottom of the stack, becomes the tab's root.
                if (!stack.isEmpty()) {
                    fragments.set(i, stack.get(0));
                    backStacks.set(i, stack);
                }
            }
        }
        // On a fresh navigator currentPosition is still -1 here, so any in-range position goes
        // ahead.
        setCurrentPosition(position);
    }

    public void saveState(Bundle outState) {
        outState.putInt(KEY_POSITION, currentPosition);
        outState.putInt(KEY_TAG_COUNT, tagCount);
        for (int i = 0; i < backStacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment fragment : backStacks.get(i)) {
                // Fragments that were never added have no tag and are skipped; for example, tab 0
                // holding navigator_0_0 and navigator_0_2 is saved as that two-item list under
                // fragment_navigator_tags_0.
                if (fragment.getTag() != null) {
                    tags.add(fragment.getTag());
                }
            }
            outState.putStringArrayList(KEY_TAGS + i, tags);
        }
    }

    public void setCurrentPosition(int position) {
        // Out-of-range positions and re-selecting the current tab are ignored without building a
        // transaction.
        if (position == currentPosition || position < 0 || position >= backStacks.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Detaching must use the old position, so it runs before currentPosition changes; showTop
        // then reads the new tab.
        detachCurrent(transaction);
        currentPosition = position;
        showTop(transaction);
        commit(transaction);
    }

    public Fragment getCurrentFragment() {
        Stack<Fragment> stack = getBackStack();
        return stack == null || stack.isEmpty() ? null : stack.peek();
    }

    public Stack<Fragment> getBackStack() {
        // Returns the live stack, so a caller that pushes or pops on it bypasses the transactions
        // here.
        return currentPosition < 0 ? null : backStacks.get(currentPosition);
    }

    public void addFragment(Fragment fragment) {
        Stack<Fragment> stack = getBackStack();
        if (stack == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detachCurrent(transaction);
        // Pushed after the old top is detached and before showTop, which then adds the new
        // fragment because the manager does not know it yet.
        stack.push(fragment);
        showTop(transaction);
        commit(transaction);
    }

    public void popBackStack() {
        Stack<Fragment> stack = getBackStack();
        // The root is never popped: a stack of one is left as it is.
        if (stack == null || stack.size() <= 1) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The popped fragment is removed rather than detached, so the manager drops it, and the
        // one beneath it is reattached.
        transaction.remove(stack.pop());
        showTop(transaction);
        commit(transaction);
    }

    public void popToRoot() {
        if (currentPosition >= 0) {
            removeFragmentAt(currentPosition);
        }
    }

    public void removeFragmentAt(int position) {
        // position is not range-checked; an invalid index makes get throw.
        Stack<Fragment> stack = backStacks.get(position);
        if (stack.size() <= 1) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        while (stack.size() > 1) {
            transaction.remove(stack.pop());
        }
        // For any other tab the root stays detached until that tab is selected again.
        if (position == currentPosition) {
            showTop(transaction);
        }
        commit(transaction);
    }

    /**
     * Runs the transaction now. One started while another runs (a screen that navigates on as it
     * opens) runs right after it, in order, as the fragment manager runs no two at once.
     */
    private void commit(FragmentTransaction transaction) {
        if (committing) {
            transaction.commitAllowingStateLoss();
            return;
        }
        committing = true;
        try {
            // None of these transactions calls addToBackStack, which commitNow does not allow.
            transaction.commitNowAllowingStateLoss();
        } finally {
            // Cleared in finally, so a commit that throws does not leave every later commit
            // deferred.
            committing = false;
        }
    }

    private void detachCurrent(FragmentTransaction transaction) {
        Fragment current = getCurrentFragment();
        // Only fragments the manager already knows can be detached; a top that was never added is
        // skipped.
        if (current != null && (current.isAdded() || current.isDetached())) {
            transaction.detach(current);
        }
    }

    private void showTop(FragmentTransaction transaction) {
        Fragment top = getCurrentFragment();
        if (top == null) {
            return;
        }
        if (top.isAdded() || top.isDetached()) {
            transaction.attach(top);
        } else {
            // A new fragment is added under a tag such as navigator_2_5 (tab 2, counter 5), after
            // which tagCount becomes 6.
            transaction.add(containerId, top, "navigator_" + currentPosition + "_" + tagCount++);
        }
    }
}
