/*
 * Fragment that only inflates the fragment_front_page layout, with no logic.
 */
package com.app.unicaf.fragments

import androidx.fragment.app.Fragment
import com.app.unicaf.R

class FrontPageFragment() : Fragment(R.layout.fragment_front_page) {}
