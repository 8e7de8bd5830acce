package com.brivitia.clubmemberpro.ui

import android.view.LayoutInflater
import com.brivitia.clubmemberpro.databinding.ActivityMainBinding

/**
 * 主页 ViewBinding 的 inflate 函数引用
 */
internal val activityMainBindingInflater: (LayoutInflater) -> ActivityMainBinding =
    ActivityMainBinding::inflate
