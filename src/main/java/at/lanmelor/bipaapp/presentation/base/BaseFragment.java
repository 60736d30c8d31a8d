/*
 * Empty abstract Fragment base that adds no behavior of its own.
 */
package at.lanmelor.bipaapp.presentation.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
