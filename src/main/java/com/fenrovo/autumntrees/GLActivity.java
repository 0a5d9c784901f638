/*
 * Settings screen for the autumn wallpaper. It adds a tree-model spinner and a tree-size seek bar
 * to the controls of the base flower activity. Each control writes its value straight into the
 * engine's FinalSettings and calls saveSettings. The engine then notices the changed value on its
 * next draw or settings check. initControls builds each listener only once and ends with
 * setValues, which copies the stored settings back into the controls.
 */
package com.fenrovo.autumntrees;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrovo.flowers.FlowerActivity;
import com.fenrovo.glwallpaper.GLWallpaperEngine;

public class GLActivity extends FlowerActivity{

	//non-global specific variable controls////
	public Spinner spnTreeModel;
	public SeekBar sbTreeSize;
	public TextView txtTreeSize;
	////////////////////////////////////////
	public FinalEngine e;
	
	/////////////////<START WALLPAPER SPECIFIC METHODS>////////////////////////////
	@Override 
	public void onCreate(Bundle savedInstanceState){
		fullVersionURL = "https://play.google.com/store/apps/details?id="+"com.example.autumntreesfull"
				+"&referrer=utm_source%3Dwallpaper%26utm_medium%3Dfull_version_button%26utm_campaign%3Dfull_version_click";
		// The engine and settings classes are assigned before super.onCreate, so they are in place
		// when the base activity runs.
		engineClass = FinalEngine.class;
		settingsClass = FinalSettings.class;
		super.onCreate(savedInstanceState);
	}
	@Override
	public void registerEngine(GLWallpaperEngine e){
		super.registerEngine(e);
		// Keeps a typed engine so the listeners can reach its helper (e.h) and settings (e.s)
		// without casting.
		this.e = (FinalEngine)e;
	}
	@Override
	public void initControls(){
		super.initControls();
		
		//*******************INITIALIZE CONTROls NOT GLOBAL TO ALL WALLPAPERS*****************
		
		if(spnTreeModel == null){
			// Built only when the spinner is still null, so repeated initControls calls do not
			// stack adapters or listeners.
			spnTreeModel = findViewById(R.id.spnTreeModel);
			spnTreeModel.setPrompt("Select Tree");
			ArrayAdapter<String> adapterStyle = new ArrayAdapter<String>(this,
					R.layout.spinner_closed_item, e.h.getTreeStrings());
			adapterStyle.setDropDownViewResource(R.layout.spinner_dropdown_item);
			spnTreeModel.setAdapter(adapterStyle);
			spnTreeModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Selections within 600 ms of activity start are ignored. The setSelection in
					// setValues fires this listener, and without the guard it would save a value
					// the user never picked.
					if(activityStartTime > SystemClock.uptimeMillis()-600){
						Log.d("springtrees", "spinner auto select");
						return;
					}
					// Clamps the position to the adapter's last entry; with five tree names,
					// anything above 4 becomes 4.
					if(position >= spnTreeModel.getAdapter().getCount()) position = spnTreeModel.getAdapter().getCount()-1;
					e.s.treeModel = position;
					saveSettings();

				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});
		}
		
		// Looked up on every call, unlike the seek bar, so the label reference always comes from
		// the current layout.
		txtTreeSize = findViewById(R.id.txtTreeSize);
		if(sbTreeSize == null){
			sbTreeSize = findViewById(R.id.sbTreeSize);
			sbTreeSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Only the label updates while dragging; the setting is written once, on
					// release.
					txtTreeSize.setText(getString(R.string.treeSize)+": "+progress);
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					e.s.treeSize = seekBar.getProgress();
					saveSettings();
				}
			});
		}
		
		
		
		// Runs after the listeners exist, so restoring the spinner position goes through the
		// startup guard above.
		setValues();
	}
	@Override
	public void setValues(){
		super.setValues();

		//**************************SET ALL THE CONTROL VALUES*********************************************
		spnTreeModel.setSelection(e.s.treeModel);
		// Drives the bar from the stored size; the default of 65 shows 65 and maps to a 1.05 tree
		// scale in the engine.
		sbTreeSize.setProgress(e.s.treeSize);

	}
	/////<END WALLPAPER SPECIFIC METHODS>////////////////////////////////////////////
}
