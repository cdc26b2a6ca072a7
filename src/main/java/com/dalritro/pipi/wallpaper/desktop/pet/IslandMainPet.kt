/*
 * Shows the island pets in a five-column grid inside petView and tracks which one is selected. The
 * adapter holds the list and draws the highlight, selectedIndex mirrors that highlight, and the
 * listener reports each change. A tap on an item reports the change with true, while updatePets
 * replaces the list and reports with false. The see-more button expands the panel to show every
 * row.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R

class IslandMainPet(val activity: Activity, val petView: View) {

    val adapter = IslandMainPetAdapter()
    /**
     * Index into adapter.data. It can point past the end, for example staying 0 after reset
     * empties the list, so read it through getCurrentPet, which returns null in that case.
     */
    var selectedIndex = 0
    /**
     * Called with (index, fromTap), where fromTap is true for item clicks and false for
     * updatePets. It starts as a no-op, so updates made before setListener notify nobody.
     */
    private var listener: (Int, Boolean) -> Unit = { _, _ -> }

    init {
        setupRecycler()
        bindListeners()
    }

    private fun setupRecycler() {
        petView.findViewById<RecyclerView>(R.id.islandMainPetRecycler).apply {
            layoutManager = GridLayoutManager(petView.context, 5)
            adapter = this@IslandMainPet.adapter
        }
    }

    private fun bindListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            val petBean = adapter.data[position]
            if (petBean != null) {
                selectedIndex = position
                adapter.setSelectedPosition(position)
                listener(position, true)
            }
        }

        // Reveal the full list: hide the mask and button, let the panel fill the width and wrap its content
        petView.findViewById<FrameLayout>(R.id.seeMore).setOnClickListener {
            petView.findViewById<ImageView>(R.id.masks).visibility = View.GONE
            petView.findViewById<FrameLayout>(R.id.seeMore).visibility = View.GONE
            val layoutParams = petView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            petView.layoutParams = layoutParams
        }
    }

    /**
     * Empties the grid and moves the highlight back to 0 without calling the listener.
     */
    fun reset() {
        selectedIndex = 0
        adapter.setList(arrayListOf())
        adapter.setSelectedPosition(0)
    }

    fun getCurrentPet(): IslandPetBean? {
        return if (selectedIndex < adapter.data.size) {
            adapter.data[selectedIndex]
        } else {
            null
        }
    }

    fun updatePets(pets: ArrayList<IslandPetBean>, targetCode: String) {
        // indexOfFirst gives -1 when no pet's widgetCode matches, and that case falls back to the
        // first pet. With an empty list the index stays 0 and getCurrentPet returns null.
        var newIndex = pets.indexOfFirst { it.pet.widgetCode == targetCode }
        if (newIndex < 0) newIndex = 0

        adapter.setList(pets)
        // The index and highlight are set before the listener runs, so a listener that calls
        // getCurrentPet sees the new pet.
        selectedIndex = newIndex
        adapter.setSelectedPosition(newIndex)
        listener(newIndex, false)
    }

    fun setListener(l: (Int, Boolean) -> Unit) {
        listener = l
    }
}
