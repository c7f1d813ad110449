package com.obtario.vectorproduct

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** Hosts the nav graph (res/xml/nav_graph.xml), whose start destination is Menu. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
