package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Dispatch panel of one group, built when a group is tapped on the dispatch screen.
 */
public class AiFragment extends Fragment {
}
