/*
 * Runs an automated play-through loop in place of normal start-up. It builds the menu scene, waits
 * two seconds, then opens the world selector, picks the furthest reached world, loads its furthest
 * reached level, presses gas, forces the level complete and returns to the menu. WaitHelper spaces
 * these steps on engine timers, and results are logged under the tag gametest.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.helper;

import android.util.Log;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.GameActivity;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.WorldSelector;

import java.io.IOException;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class TestActivity extends GameActivity {
    private SceneManager sceneManager;
    private ResourcesManager resourcesManager;
    private static final String TEST_LOG_TAG = "gametest";
    private LevelSaver levelSaver;
    private Random random = new Random();
    private int close_counter = 0;

    private void logFail(String msg) {
        Log.e(TEST_LOG_TAG, "failed: " + msg);
    }

    private void logSuccess(String msg) {
        Log.i(TEST_LOG_TAG, "success: " + msg);
    }

    private void run_tests() {
        testUnlockingLevels();
    }

    /**
     * Each pass re-reads the reached world and level from LevelSaver and ends by calling itself
     * again, so later passes use whatever progress the saved state holds.
     */
    private void testUnlockingLevels() {
        final WORLD_NAME_OBJECT worldReached = levelSaver.getWorldReached();

        WaitHelper waitHelper = new WaitHelper(mEngine);

        sceneManager.createWorldSelectorScene();
        // With performTasks(2.0) below, this first task runs after 2.01 s. Its own time of 3 is
        // never read, since WaitHelper reads only the times of the tasks that follow.
        waitHelper.addDelayedTask(new WaitHelper.MyTask(3) {
            @Override
            public void onTimePassed() {
                ((WorldSelector) sceneManager.getCurrentScene()).selectWorld(worldReached.ordinal() + 1);
            }
        });
        waitHelper.addDelayedTask(new WaitHelper.MyTask(2) {
            @Override
            public void onTimePassed() {
                int levelid = levelSaver.getLevelReached(worldReached);
                // A reached level number above the world's level count is lowered by one: 11 in a
                // 10-level world loads level 10.
                if(levelid > worldReached.getLevels())
                    levelid--;
                sceneManager.setLevelId(levelid);
                sceneManager.loadGameScene(true, new MyCallback() {
                        @Override
                        public void onFinished() {
                            logSuccess("game loaded");
                            // The static flag is read each frame by tractor updates such as
                            // TraktorRedObject's, so gas stays held for the rest of the level.
                            GameSceneObject.gas_pressed = true;
                            ((GameSceneObject) sceneManager.getCurrentScene()).setTimerStarted();

                            WaitHelper waitHelper = new WaitHelper(mEngine);
                            waitHelper.addDelayedTask(new WaitHelper.MyTask(2) {
                                    @Override
                                    public void onTimePassed() {
                                        logSuccess("creating complete");
                                        ((GameSceneObject) sceneManager.getCurrentScene()).levelComplete();
                                    }
                                });
                            waitHelper.addDelayedTask(new WaitHelper.MyTask(2.5f) {
                                    @Override
                                    public void onTimePassed() {
                                        SceneManager.getInstance().getCurrentScene().disposeScene();
                                        SceneManager.getInstance().loadMenuScene(ResourcesManager.getInstance().engine, true);
                                    }
                                });

                            waitHelper.addDelayedTask(new WaitHelper.MyTask(2) {
                                    @Override
                                    public void onTimePassed() {
                                        testUnlockingLevels();
                                    }
                                });
                            // Traced: levelComplete fires at 4.01 s, the menu load comes 2.51 s
                            // later, and the next pass starts 2.01 s after that.
                            waitHelper.performTasks(4.0f);

                        }
                    });
            }
        });
        waitHelper.performTasks(2.0f);
    }

    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
            throws IOException {
        sceneManager = SceneManager.getInstance();
        resourcesManager = ResourcesManager.getInstance();
        levelSaver = LevelSaver.getInstance();

        SceneManager.getInstance().createMenuScene();

        pOnPopulateSceneCallback.onPopulateSceneFinished();

        // The timer unregisters itself when it fires, so the tests start exactly once, two seconds
        // after populating.
        mEngine.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                run_tests();
            }
        }));

    }

    /**
     * Passed to loadGameScene; the test continues from onFinished.
     */
    public interface MyCallback {
        public void onFinished();
    }
}
