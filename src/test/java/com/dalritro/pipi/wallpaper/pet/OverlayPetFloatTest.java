package com.dalritro.pipi.wallpaper.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.ListScreen;
import unnamed.LocalBackend;
import unnamed.PetFloatManager;

/** overlay part, pets: a user opens an unlocked pet from the pet list's page; the pet service holds it and the pet list shows it. */
@RunWith(RobolectricTestRunner.class)
public class OverlayPetFloatTest {
    private LocalBackend backend;
    private ActivityController<PetAct> list;

    @After
    public void tearDown() {
        list.destroy(); // unregisters it from EventBus
        backend.stop();
        PetFloatManager.INSTANCE.setBinderRef(null);
        PetFloatManager.INSTANCE.setUpdating(false);
        PetDetailAct.Companion.setSCurrentPet(null);
    }

    @Test
    public void openingAnUnlockedPetAddsItToTheServiceAndThePetList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle(); // the app's bind of PetService is answered
        PetService.PetBinder binder = PetFloatManager.INSTANCE.getBinderRef().get();
        // the list's field is read with a hidden (empty) name
        backend = LocalBackend.start(200, exchange -> "{\"\":[{\"id\":7,\"wallpaperName\":\"Cat\"}]}".getBytes(StandardCharsets.UTF_8));
        ShadowSettings.setCanDrawOverlays(true);
        PetBean pet = new PetBean();
        pet.setId(7);
        // a previous download: the folder and the four names are hidden (empty), so all four animations are the file <externalCacheDir>/7
        File anim = PetFloatManager.INSTANCE.getAnimFile(pet, PetAnimLottie.LEFT_ANIM);
        assertEquals(new File(app.getExternalCacheDir(), "7"), anim);
        for (PetAnimLottie each : PetAnimLottie.values()) assertEquals(anim, PetFloatManager.INSTANCE.getAnimFile(pet, each));
        Files.write(anim.toPath(), "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}".getBytes(StandardCharsets.UTF_8));
        SPUtils.getInstance().put("" + pet.getId(), true); // unlocked (PetDetailAct.isPetUnlocked: a hidden prefix + the id)
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));

        list = Robolectric.buildActivity(PetAct.class).setup();
        PetAct petAct = list.get();
        RecyclerView petList = petAct.findViewById(R.id.petList);
        for (int i = 0; i < 200 && ((PetListAdapter) petList.getAdapter()).getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // the pets walk on for ever: idling would never end. Paused only now, as a paused frame keeps its layout pass's
        // barrier in the main queue, and the list's answer, if it came after that barrier, would wait behind it
        ShadowChoreographer.setPaused(true);
        assertEquals(View.VISIBLE, petAct.findViewById(R.id.clNoPetHint).getVisibility());
        ListScreen.firstItem(petList).performClick();
        PetDetailAct detail = Robolectric.buildActivity(PetDetailAct.class, shadowOf(petAct).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.petView).getVisibility()); // PetLoader found the animations

        // The job stops here: addPet saves the pet list under the hidden (empty) preference key, which is also the key of
        // UserSettingsManager.getUserInfo; the open callback's report (PetDetailAct.openPet, getFirstDayFlag) parses that
        // list as the user's info and throws, before disableOpenButton and PetPresenter.savePet.
        assertThrows(JsonSyntaxException.class, () -> detail.findViewById(R.id.tvOpenPet).performClick());

        List<PetView4Float> pets = binder.getPets();
        assertEquals(1, pets.size());
        assertEquals(7, pets.get(0).getPetBean().getId());
        assertSame(pets, PetFloatManager.INSTANCE.getPetViews());
        assertTrue(PetFloatManager.INSTANCE.isUpdating());
        assertTrue(SPUtils.getInstance().getString(PetFloatManager.INSTANCE.getPetListKey()).contains("\"id\":7"));
        // PetView4Float's WindowManager is asked for by a hidden (empty) service name: show() swallows the failure, so no
        // pet window is on screen
        assertFalse(windows.getViews().contains(pets.get(0).getRootView()));
        assertFalse(pets.get(0).getRootView().isAttachedToWindow());

        // the pet list's page (on the app's TagHolder event) shows the pet
        assertEquals(View.VISIBLE, petAct.findViewById(R.id.imgSinglePet).getVisibility());
        assertEquals(View.GONE, petAct.findViewById(R.id.clNoPetHint).getVisibility());
        // the pet's page opened again has its open button disabled; its onStart report stops on the same shared key
        ListScreen.firstItem(petList).performClick();
        ActivityController<PetDetailAct> again = Robolectric.buildActivity(PetDetailAct.class, shadowOf(petAct).getNextStartedActivity()).create();
        assertEquals(R.mipmap.button_open_pet_disable, shadowOf(again.get().findViewById(R.id.tvOpenPet).getBackground()).getCreatedFromResId());
        assertThrows(JsonSyntaxException.class, again::start);
    }
}
