package com.fenrovo.autumntrees;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.flowers.FlowerSettings;

public class FinalSettings extends FlowerSettings{
	public int treeModel;
	public int treeSize;
	public FinalSettings(Context c){
		super(c);
	}
	@Override
	public void loadCustom(SharedPreferences prefs){
		super.loadCustom(prefs);
		
		//**********************LOAD ALL OF THE NON-GLOBAL CUSTOM VARIABLES*************************************
		
		treeModel = prefs.getInt("tree_model", 1); 
		// Keys must match saveCustom. The default size of 65 gives a tree scale of 1.05.
		treeSize = prefs.getInt("tree_size", 65); 

	}
	@Override
	public void saveCustom(SharedPreferences.Editor edit){
		super.saveCustom(edit);
		
		//**********************SAVE ALL OF THE NON-GLOBAL CUSTOM VARIABLES***************************

		edit.putInt("tree_model", treeModel);
		edit.putInt("tree_size", treeSize);
	
		
	}
	
	//This just sets variables to the default values//
	@Override
	public void loadDefaults(){
		super.loadDefaults();
		// Without unlocked settings the tree model is forced back to 1. treeSize keeps its value.
		if(!unlockSettings){
			treeModel = 1;
		}
		
	}
}
