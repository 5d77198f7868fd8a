/*
 * Shows the game-over window with two buttons, sliding it into the camera HUD from above. The
 * visibility flag and display counter are static, so every instance shares them. display sets the
 * flag, and every second call raises the ad counter in LevelSaver; isShown, resetShowFlag and
 * resetShowCounterForAds let other code read or clear that state. Each button plays a short grow
 * animation and navigates when the animation ends, either to the menu or to a new game scene.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.GameActivity;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class GameOverPopup extends Sprite {
	private Sprite play_again_btn;
	private Sprite go_to_menu_btn;
	private static boolean showFlag;
	private static int SHOW_COUNTER;

	public GameOverPopup(VertexBufferObjectManager vbo) {
		super(0, 0, ResourcesManager.getInstance().gameover_window_region, vbo);
		// The flag is static, so building a new popup clears the shown state for all readers of
		// isShown.
		showFlag = false;
		this.setZIndex(4);
		attachButtons(vbo);
		setScale(0.85f);
	}

	/**
	 * Button positions are local to the popup, so the buttons move and scale with it.
	 */
	private void attachButtons(VertexBufferObjectManager vbo) {
		go_to_menu_btn = new Sprite(60.5f, 154, ResourcesManager.getInstance().go_to_menu_region,
				vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only touch-down starts the press animation, so a finger that slips presses once.
				// Navigation runs only in onModifierFinished, after the 0.05 s grow to 1.14x.
				if (pSceneTouchEvent.isActionDown()) {
					ScaleModifier modifier = new ScaleModifier(
							0.05f, 1f, 1.14f);
					modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							// Shrinks back over 0.05 s while the scene change starts in the same
							// callback.
							ScaleModifier modifier = new ScaleModifier(
									0.05f, 1.14f, 1f);
							registerEntityModifier(modifier);
							// The menu path disposes the current scene before loading the menu;
							// the play-again path calls loadGameScene(true, null) without
							// disposing first.
							SceneManager.getInstance().getCurrentScene()
									.disposeScene();
							SceneManager.getInstance().loadMenuScene(
									ResourcesManager.getInstance().engine, true);
						}
					});
					registerEntityModifier(modifier);
				}
				// Every touch event, not only touch-down, is reported as handled.
				return true;
			}
		};

		play_again_btn = new Sprite(306.5f, 154, ResourcesManager.getInstance().play_again_region,
				vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					ScaleModifier modifier = new ScaleModifier(
							0.05f, 1f, 1.14f);
					modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							ScaleModifier modifier = new ScaleModifier(
									0.05f, 1.14f, 1f);
							// Same return animation as the menu button, followed by a fresh game
							// scene.
							registerEntityModifier(modifier);

							SceneManager.getInstance().loadGameScene(true,
									null);
						}
					});
					registerEntityModifier(modifier);
				}
				return true;
			}
		};

		this.attachChild(go_to_menu_btn);
		this.attachChild(play_again_btn);
	}

	public static boolean isShown() {
		return showFlag;
	}

	public static void resetShowCounterForAds() {
		SHOW_COUNTER = 0;
	}

	public static void resetShowFlag() {
		showFlag = false;
	}

	public void display() {
		showFlag = true;
		SHOW_COUNTER++;
		// Two displays make one ad step: the first call only counts, and the second calls
		// increaseCounterForAds and restarts the count at 0.
		if (SHOW_COUNTER == 2) {
			LevelSaver.getInstance().increaseCounterForAds();
			SHOW_COUNTER = 0;
		}
		// Starts centred horizontally but 500 px above centre. The modifier below drops it to the
		// vertical centre over 0.4 s with a bouncing ease.
		this.setPosition(
				GameActivity.ACT_CAMERA_HALF_WIDTH - this.getWidth() / 2,
				GameActivity.ACT_CAMERA_HALF_HEIGHT - this.getHeight() / 2 - 500);
		final MoveYModifier modifier = new MoveYModifier(0.4f, this.getY(),
				GameActivity.ACT_CAMERA_HALF_HEIGHT - this.getHeight() / 2,
				EaseBounceOut.getInstance());
		this.registerEntityModifier(modifier);
		HUD hud = ResourcesManager.getInstance().camera.getHUD();
		// Without a HUD the popup is never shown and the game goes straight to the menu, although
		// showFlag has already been set to true.
		if (hud != null) {
			hud.attachChild(this);
			// The buttons receive touches only after they are registered as touch areas on the HUD
			// that holds the popup.
			hud.registerTouchArea(go_to_menu_btn);
			hud.registerTouchArea(play_again_btn);
		} else {
			SceneManager.getInstance().getCurrentScene().disposeScene();
			SceneManager.getInstance().loadMenuScene(
					ResourcesManager.getInstance().engine, true);
		}
	}
}
