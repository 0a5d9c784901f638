/*
 * Settings screen for the flower wallpaper, built on LandscapeActivity, that binds flower, grass,
 * particle, background and butterfly controls to the setting fields of a FlowerEngine.
 * registerEngine keeps the engine as e, and initControls and setValues both dereference e, so the
 * engine must be registered before either runs. initControls finds the widgets, fills spinners
 * from the name arrays of e.h, attaches listeners that copy a choice into e.s and call
 * saveSettings, and hides controls whose locked flag in e.s is true. setValues then pushes the
 * current e.s values back into the widgets.
 */
package com.fenrovo.flowers;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrovo.glwallpaper.GLWallpaperEngine;
import com.fenrovo.landscapewallpaper.LandscapeActivity;

public class FlowerActivity extends LandscapeActivity {
    /**
     * Engine stored by registerEngine, typed as FlowerEngine; e.h supplies the spinner name arrays
     * and e.s holds the values the controls here read and write.
     */
    public FlowerEngine e;

    /**
     * Toggle button and collapsible section of the flower settings, passed together to
     * expandCollapse.
     */
    public LinearLayout llFlowerSettings;
    public Button btnFlowerSettings;
    /**
     * Labels paired with the controls below; a label beside a seek bar is rewritten to the setting
     * name, a colon and the value as the bar moves, and label and control are hidden together when
     * that setting is locked.
     */
    public TextView txtFlowerModels, txtGrassModels, txtParticleModels,
            txtFlowerCount, txtFlowerRowCount, txtFlowerSize, txtMaxDistance,
            txtGroundAngle, txtGroundLevel, txtBackgroundDistance,
            txtBackgroundModel, txtParticleCount, txtParticleSize,
            txtButterflyCount, txtSpeed;
    /**
     * Spinners whose selected position is stored in e.s as an index into the matching e.h name
     * array.
     */
    public Spinner spnFlowerModels, spnGrassModels, spnBackgroundModel,
            spnParticleModels;
    /**
     * Seek bars whose progress is copied into the same-named field of e.s when the user lets go of
     * the bar.
     */
    public SeekBar sbFlowerCount, sbFlowerRowCount, sbFlowerSize,
            sbMaxDistance, sbGroundAngle, sbGroundLevel,
            sbBackgroundDistance, sbParticleCount, sbParticleSize,
            sbButterflyCount;
    /**
     * Check boxes saved by the click handlers at the end of the class rather than by change
     * listeners.
     */
    public CheckBox cbShowGrass, cbShowBackground, cbRandomFlowerOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Defaults are applied only while the field is still null, so a subclass that assigns its
        // own engine or settings class before calling this onCreate keeps its choice.
        if (engineClass == null) {
            engineClass = FlowerEngine.class;
        }

        if (settingsClass == null) {
            settingsClass = FlowerSettings.class;
        }

        // Called after both classes are chosen so they are already set while the superclass's
        // onCreate runs.
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets the superclass register the engine first, then keeps a FlowerEngine-typed reference;
     * the cast throws ClassCastException if an engine of another type is passed.
     */
    @Override
    public void registerEngine(GLWallpaperEngine engine) {
        super.registerEngine(engine);
        e = (FlowerEngine) engine;
    }

    /**
     * Each spinner and seek bar gets its lookup, adapter or range and listener only while its
     * field is still null, so repeated calls on one instance reuse them, whereas labels, check
     * boxes and the lock-based hiding are redone on every call.
     */
    @Override
    public void initControls() {
        super.initControls();

        btnFlowerSettings = findViewById(R.id.btnFlowerSettings);
        llFlowerSettings = findViewById(R.id.llFlowerSettings);
        cbShowGrass = findViewById(R.id.cbShowGrass);
        cbShowBackground = findViewById(R.id.cbShowBackground);
        cbRandomFlowerOrder = findViewById(R.id.cbRandomFlowerOrder);
        txtFlowerCount = findViewById(R.id.txtFlowerCount);
        txtFlowerModels = findViewById(R.id.txtFlowerModels);
        txtGrassModels = findViewById(R.id.txtGrassModels);
        txtParticleModels = findViewById(R.id.txtParticleModels);

        // The adapter is built from e.h.getFlowerStrings(), so spinner positions line up with
        // indices into that array; reading e.h here is why the engine must already be registered.
        if (spnFlowerModels == null) {
            spnFlowerModels = findViewById(R.id.spnFlowerModels);
            spnFlowerModels.setPrompt("Select Foreground");

            ArrayAdapter<String> spinnerArrayAdapter =
                    new ArrayAdapter<String>(
                            this,
                            R.layout.spinner_closed_item,
                            e.h.getFlowerStrings());
            spinnerArrayAdapter
                    .setDropDownViewResource(R.layout.spinner_dropdown_item);
            spnFlowerModels.setAdapter(spinnerArrayAdapter);
            spnFlowerModels
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int pos, long id) {
                            // Ignore the selection the spinner fires right after the activity starts
                            if (activityStartTime > SystemClock.uptimeMillis() - 600) {
                                Log.d("flowers", "spinner auto select");
                                return;
                            }

                            // Clamps the position to the last index of the current name array
                            // before storing it; with a 5-entry array, a position of 7 is saved as
                            // 4.
                            if (pos >= e.h.getFlowerStrings().length) {
                                pos = e.h.getFlowerStrings().length - 1;
                            }

                            // The index is written to e.s before saveSettings runs, so that call
                            // sees the new choice.
                            e.s.flowerModels = pos;

                            saveSettings();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
        }

        if (spnGrassModels == null) {
            spnGrassModels = findViewById(R.id.spnGrassModels);
            spnGrassModels.setPrompt("Select Vegetation");

            ArrayAdapter<String> spinnerArrayAdapter =
                    new ArrayAdapter<String>(
                            this,
                            R.layout.spinner_closed_item,
                            e.h.getGrassStrings());
            spinnerArrayAdapter
                    .setDropDownViewResource(R.layout.spinner_dropdown_item);
            spnGrassModels.setAdapter(spinnerArrayAdapter);
            spnGrassModels
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int pos, long id) {
                            // Same startup guard as the flower spinner: with activityStartTime at
                            // 10000 ms, a selection at uptime 10400 gives 10000 > 9800 and is
                            // ignored, while one at 10700 gives 10000 > 10100, which is false, so
                            // it is stored.
                            if (activityStartTime > SystemClock.uptimeMillis() - 600) {
                                Log.d("flowers", "spinner auto select");
                                return;
                            }

                            // Clamped against the grass name array, which is also the source of
                            // this spinner's adapter.
                            if (pos >= e.h.getGrassStrings().length) {
                                pos = e.h.getGrassStrings().length - 1;
                            }

                            e.s.grassModels = pos;

                            saveSettings();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
        }

        // Built the same way from e.h.getParticleStrings(), with the chosen index going to
        // e.s.particleModels.
        if (spnParticleModels == null) {
            spnParticleModels = findViewById(R.id.spnParticleModels);
            spnParticleModels.setPrompt("Select Particles");

            ArrayAdapter<String> spinnerArrayAdapter =
                    new ArrayAdapter<String>(
                            this,
                            R.layout.spinner_closed_item,
                            e.h.getParticleStrings());
            spinnerArrayAdapter
                    .setDropDownViewResource(R.layout.spinner_dropdown_item);
            spnParticleModels.setAdapter(spinnerArrayAdapter);
            spnParticleModels
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int pos, long id) {
                            if (activityStartTime > SystemClock.uptimeMillis() - 600) {
                                Log.d("flowers", "spinner auto select");
                                return;
                            }

                            if (pos >= e.h.getParticleStrings().length) {
                                pos = e.h.getParticleStrings().length - 1;
                            }

                            e.s.particleModels = pos;

                            saveSettings();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
        }

        if (sbFlowerCount == null) {
            sbFlowerCount = findViewById(R.id.sbFlowerCount);
            // The upper limit comes from the FlowerCountMax integer resource, so the stored count
            // runs from 0 up to that number.
            sbFlowerCount.setMax(getResources().getInteger(
                    R.integer.FlowerCountMax));
            sbFlowerCount
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // The value is stored and saved only when the finger lifts; during a
                            // drag only the label changes, so saveSettings runs once per gesture.
                            e.s.flowerCount = seekBar.getProgress();

                            saveSettings();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            // Builds text such as the flowerCount string followed by ": 12"; this
                            // also fires when setValues changes the progress, so labels show
                            // loaded values without a save.
                            txtFlowerCount.setText(getString(R.string.flowerCount)
                                    + ": " + progress);
                        }
                    });
        }

        // Labels are looked up on every call, outside the null check; the listener reads the field
        // when it fires, so it uses whichever view was bound last.
        txtFlowerRowCount = findViewById(R.id.txtFlowerRowCount);
        if (sbFlowerRowCount == null) {
            sbFlowerRowCount = findViewById(R.id.sbFlowerRowCount);
            // Capped by the FlowerRowCountMax integer resource, in the same way as the flower
            // count.
            sbFlowerRowCount.setMax(getResources().getInteger(
                    R.integer.FlowerRowCountMax));
            sbFlowerRowCount
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            e.s.flowerRowCount = seekBar.getProgress();

                            saveSettings();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            txtFlowerRowCount.setText(getString(R.string.flowerRowCount)
                                    + ": " + progress);
                        }
                    });
        }

        txtFlowerSize = findViewById(R.id.txtFlowerSize);
        if (sbFlowerSize == null) {
            // No setMax here, so this bar's range is whatever the layout or the SeekBar default
            // gives; the same holds for the distance, ground, background distance, particle size
            // and butterfly bars.
            sbFlowerSize = findViewById(R.id.sbFlowerSize);
            sbFlowerSize
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            e.s.flowerSize = seekBar.getProgress();

                            saveSettings();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            txtFlowerSize.setText(getString(R.string.flowerSize)
                                    + ": " + progress);
                        }
                    });
        }

        // Same release-to-save pattern, writing e.s.maxDistance.
        txtMaxDistance = findViewById(R.id.txtMaxDistance);
        if (sbMaxDistance == null) {
            sbMaxDistance = findViewById(R.id.sbMaxDistance);
            sbMaxDistance
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            e.s.maxDistance = seekBar.getProgress();

                            saveSettings();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            txtMaxDistance.setText(getString(R.string.maxDistance)
                                    + ": " + progress);
                        }
                    });
        }

        // The ground angle and ground level bars below follow the same pattern, each storing the
        // raw progress value.
        txtGroundAngle = findViewById(R.id.txtGroundAngle);
        if (sbGroundAngle == null) {
            sbGroundAngle = findViewById(R.id.sbGroundAngle);
            sbGroundAngle
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            e.s.groundAngle = seekBar.getProgress();

                            saveSettings();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            txtGroundAngle.setText(getString(R.string.groundAngle)
                                    + ": " + progress);
                        }
                    });
        }

        txtGroundLevel = findViewById(R.id.txtGroundLevel);
        if (sbGroundLevel == null) {
            sbGroundLevel = findViewById(R.id.sbGroundLevel);
            sbGroundLevel
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            e.s.groundLevel = seekBar.getProgress();

                            saveSettings();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            txtGroundLevel.setText(getString(R.string.groundLevel)
                                    + ": " + progress);
                        }
                    });
        }

        txtBackgroundModel = findViewById(R.id.txtBackgroundModel);
        // Background spinner filled from e.h.getBackgroundStrings(), with its index stored in
        // e.s.backgroundModel.
        if (spnBackgroundModel == null) {
            spnBackgroundModel = findViewById(R.id.spnBackgroundModel);
            spnBackgroundModel.setPrompt("Select Background");

            ArrayAdapter<String> spinnerArrayAdapter =
                    new ArrayAdapter<String>(
                            this,
                            R.layout.spinner_closed_item,
                            e.h.getBackgroundStrings());
            spinnerArrayAdapter
                    .setDropDownViewResource(R.layout.spinner_dropdown_item);
            spnBackgroundModel.setAdapter(spinnerArrayAdapter);
            spnBackgroundModel
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int pos, long id) {
                            // Ignored within 600 ms of activityStartTime, like the other spinners.
                            if (activityStartTime > SystemClock.uptimeMillis() - 600) {
                                Log.d("flowers", "spinner auto select");
                                return;
                            }

                            // Clamped to the last background entry, so the stored index stays
                            // inside the array the adapter was built from.
                            if (pos >= e.h.getBackgroundStrings().length) {
                                pos = e.h.getBackgroundStrings().length - 1;
                            }

                            e.s.backgroundModel = pos;
                            saveSettings();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
        }

        txtBackgroundDistance = findViewById(R.id.txtBackgroundDistance);
        if (sbBackgroundDistance == null) {
            sbBackgroundDistance = findViewById(R.id.sbBackgroundDistance);
            sbBackgroundDistance
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            e.s.backgroundDistance = seekBar.getProgress();

                            saveSettings();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            txtBackgroundDistance
                                    .setText(getString(R.string.backgroundDistance)
                                            + ": " + progress);
                        }
                    });
        }

        txtParticleCount = findViewById(R.id.txtParticleCount);
        if (sbParticleCount == null) {
            sbParticleCount = findViewById(R.id.sbParticleCount);

            // ParticleCountMax caps this bar as FlowerCountMax does for the flower count.
            sbParticleCount.setMax(getResources().getInteger(
                    R.integer.ParticleCountMax));
            sbParticleCount
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            e.s.particleCount = seekBar.getProgress();

                            saveSettings();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            txtParticleCount.setText(getString(R.string.particleCount)
                                    + ": " + progress);
                        }
                    });
        }

        txtParticleSize = findViewById(R.id.txtParticleSize);
        if (sbParticleSize == null) {
            sbParticleSize = findViewById(R.id.sbParticleSize);
            sbParticleSize
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Particle size is stored unscaled, exactly as the bar reports it.
                            e.s.particleSize = seekBar.getProgress();

                            saveSettings();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            txtParticleSize.setText(getString(R.string.particleSize)
                                    + ": " + progress);
                        }
                    });
        }

        txtButterflyCount = findViewById(R.id.txtButterflyCount);
        if (sbButterflyCount == null) {
            sbButterflyCount = findViewById(R.id.sbButterflyCount);
            sbButterflyCount
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // The released butterfly count goes to e.s.butterflyCount and is
                            // saved.
                            e.s.butterflyCount = seekBar.getProgress();

                            saveSettings();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            txtButterflyCount.setText(getString(R.string.butterflyCount)
                                    + ": " + progress);
                        }
                    });
        }

        // A locked setting has its label and control set to GONE, which removes them from the
        // layout; the listeners stay attached, but the user can no longer reach the control.
        if (e.s.lockedFlowerModels == true) {
            txtFlowerModels.setVisibility(View.GONE);
            spnFlowerModels.setVisibility(View.GONE);
        }

        if (e.s.lockedGrassModels == true) {
            txtGrassModels.setVisibility(View.GONE);
            spnGrassModels.setVisibility(View.GONE);
        }

        if (e.s.lockedBackgroundModel == true) {
            txtBackgroundModel.setVisibility(View.GONE);
            spnBackgroundModel.setVisibility(View.GONE);
        }

        if (e.s.lockedParticleModels == true) {
            txtParticleModels.setVisibility(View.GONE);
            spnParticleModels.setVisibility(View.GONE);
        }

        if (e.s.lockedFlowerCount == true) {
            txtFlowerCount.setVisibility(View.GONE);
            sbFlowerCount.setVisibility(View.GONE);
        }

        if (e.s.lockedFlowerRowCount == true) {
            txtFlowerRowCount.setVisibility(View.GONE);
            sbFlowerRowCount.setVisibility(View.GONE);
        }

        if (e.s.lockedFlowerSize == true) {
            txtFlowerSize.setVisibility(View.GONE);
            sbFlowerSize.setVisibility(View.GONE);
        }

        if (e.s.lockedMaxDistance == true) {
            txtMaxDistance.setVisibility(View.GONE);
            sbMaxDistance.setVisibility(View.GONE);
        }

        if (e.s.lockedGroundAngle == true) {
            txtGroundAngle.setVisibility(View.GONE);
            sbGroundAngle.setVisibility(View.GONE);
        }

        if (e.s.lockedGroundLevel == true) {
            txtGroundLevel.setVisibility(View.GONE);
            sbGroundLevel.setVisibility(View.GONE);
        }

        if (e.s.lockedBackgroundDistance == true) {
            txtBackgroundDistance.setVisibility(View.GONE);
            sbBackgroundDistance.setVisibility(View.GONE);
        }

        if (e.s.lockedParticleCount == true) {
            txtParticleCount.setVisibility(View.GONE);
            sbParticleCount.setVisibility(View.GONE);
        }

        if (e.s.lockedParticleSize == true) {
            txtParticleSize.setVisibility(View.GONE);
            sbParticleSize.setVisibility(View.GONE);
        }

        if (e.s.lockedButterflyCount == true) {
            txtButterflyCount.setVisibility(View.GONE);
            sbButterflyCount.setVisibility(View.GONE);
        }

        // Locked check boxes are hidden on their own, as they have no separate label field here.
        if (e.s.lockedShowGrass == true) {
            cbShowGrass.setVisibility(View.GONE);
        }

        if (e.s.lockedShowBackground == true) {
            cbShowBackground.setVisibility(View.GONE);
        }

        if (e.s.lockedRandomFlowerOrder == true) {
            cbRandomFlowerOrder.setVisibility(View.GONE);
        }

        // When unlockSettings is false, the flower section is toggled through expandCollapse, the
        // same call btnFlowerSettingsClick makes; this happens on every initControls call.
        if (e.s.unlockSettings == false) {
            expandCollapse(btnFlowerSettings, llFlowerSettings);
        }
    }

    /**
     * Copies e.s into the widgets; it needs the spinner and seek bar fields that initControls
     * assigns, so initControls must have run first.
     */
    @Override
    public void setValues() {
        super.setValues();

        // Spinner selections are applied only for unlocked models, while the seek bars and check
        // boxes below are set even when hidden.
        if (e.s.lockedFlowerModels == false) {
            FlowerHelper.setSelection(spnFlowerModels, e.s.flowerModels);
        }

        if (e.s.lockedGrassModels == false) {
            FlowerHelper.setSelection(spnGrassModels, e.s.grassModels);
        }

        if (e.s.lockedBackgroundModel == false) {
            FlowerHelper.setSelection(spnBackgroundModel, e.s.backgroundModel);
        }

        if (e.s.lockedParticleModels == false) {
            FlowerHelper.setSelection(spnParticleModels, e.s.particleModels);
        }

        // setProgress clamps to the bar's range: if e.s.flowerCount were 150 with a max of 100,
        // the bar shows 100 while e.s keeps 150 until the user next releases the bar, because
        // setProgress does not trigger onStopTrackingTouch.
        sbFlowerCount.setProgress(e.s.flowerCount);
        sbFlowerRowCount.setProgress(e.s.flowerRowCount);
        sbFlowerSize.setProgress(e.s.flowerSize);
        sbMaxDistance.setProgress(e.s.maxDistance);
        sbGroundAngle.setProgress(e.s.groundAngle);
        sbGroundLevel.setProgress(e.s.groundLevel);
        sbBackgroundDistance.setProgress(e.s.backgroundDistance);
        sbParticleCount.setProgress(e.s.particleCount);
        sbParticleSize.setProgress(e.s.particleSize);
        sbButterflyCount.setProgress(e.s.butterflyCount);

        // setChecked does not invoke the click handlers below, so loading values here does not
        // save them.
        cbShowGrass.setChecked(e.s.showGrass);
        cbShowBackground.setChecked(e.s.showBackground);
        cbRandomFlowerOrder.setChecked(e.s.randomFlowerOrder);
    }

    /**
     * Toggles the flower section from its button; the View argument is not used.
     */
    public void btnFlowerSettingsClick(View v) {
        expandCollapse(btnFlowerSettings, llFlowerSettings);
    }

    public void cbShowGrassClick(View v) {
        // Reads the box's state after the click has toggled it and saves straight away, unlike the
        // seek bars, which save on release.
        e.s.showGrass = cbShowGrass.isChecked();
        saveSettings();
    }

    public void cbShowBackgroundClick(View v) {
        // Same read-then-save pattern for showing the background.
        e.s.showBackground = cbShowBackground.isChecked();
        saveSettings();
    }

    public void cbRandomFlowerOrderClick(View v) {
        // Same read-then-save pattern for the random flower order.
        e.s.randomFlowerOrder = cbRandomFlowerOrder.isChecked();
        saveSettings();
    }
}
