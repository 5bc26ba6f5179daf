package com.talsano.mysticheroes.google;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class ScreenCamera {
	/**
	 * A wider screen keeps the design height and stretches the width, otherwise the design width
	 * is kept. E.g. 2560x1440 against 1280x730: 1.78 >= 1.75, so width = 730*2560/1440, about
	 * 1297.8.
	 */
	public static OrthographicCamera createCamera(float designWidth,float designHeight) {

		float physicalWidth = Gdx.graphics.getWidth();
		float physicalHeight = Gdx.graphics.getHeight();

		System.out.println("physicalWidth="+physicalWidth+" physicalHeight="+physicalHeight);

		// 원하는 해상도 (디자인 해상도)
		float desiredWidth = designWidth;
		float desiredHeight = designHeight;

		// 카메라의 가로와 세로 크기 계산
		float cameraWidth, cameraHeight;

		if (physicalWidth / physicalHeight >= desiredWidth / desiredHeight) {
			// 화면이 더 넓은 경우 (가로 크기 기준)
			cameraWidth = desiredHeight * physicalWidth / physicalHeight;
			cameraHeight = desiredHeight;
		} else {
			// 화면이 더 높은 경우 (세로 크기 기준)
			cameraWidth = desiredWidth;
			cameraHeight = desiredWidth * physicalHeight / physicalWidth;
		}

		// 카메라 생성 및 설정
		OrthographicCamera camera = new OrthographicCamera(cameraWidth, cameraHeight);
		camera.position.set(desiredWidth / 2, desiredHeight / 2, 0);

		// 카메라 설정 업데이트

		System.out.println("camera setting! width:"+ physicalWidth + ", height:"+physicalHeight);

		// setToOrtho sets the viewport to the computed camera size with y pointing down, and the
		// position is then centered on the design area again.
		camera.setToOrtho(true, cameraWidth, cameraHeight);
		camera.position.set(desiredWidth / 2, desiredHeight / 2, 0);
		camera.update();

		return camera;
	}



}
