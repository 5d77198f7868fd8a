/*
 * Shows elapsed play time as "MM:SS" text, adding each frame's elapsed time in whole milliseconds
 * between start (or resume after a start) and stop.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects;

import java.util.Locale;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TimerTextObject extends Text {
    /**
     * The text buffer holds five characters, which fits "%02d:%02d" while both fields stay at or
     * below 99.
     */
    private static final int TIME_CHARACTER_COUNT = "00:00".length();
    private int tysieczneSekundy, sekundySum, minutesSum;
    private boolean stopFlag;
    private boolean started=false;

    public TimerTextObject(float x, float y, IFont pFont, VertexBufferObjectManager pTextVertexBufferObjectManager) {
        super(x, y, pFont, "00:00", TIME_CHARACTER_COUNT, pTextVertexBufferObjectManager);
        tysieczneSekundy=0;
        sekundySum=0;
        minutesSum=0;
        stopFlag = true;
    }

    public int getMinutesSum(){return minutesSum;}

    public int getSecondsSum(){return sekundySum;}

    public int getTysieczneSekundy(){return tysieczneSekundy;}

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if(!stopFlag){
            // Counting stops for good once minutes reach 99: at 98:59 the next carry shows 99:00,
            // and that text stays.
            if(minutesSum < 99) {
                // The cast truncates each frame to whole milliseconds; a 0.0167 s frame adds 16.
                tysieczneSekundy += (int)(pSecondsElapsed*1000);
                if (tysieczneSekundy >= 1000) {
                    sekundySum++;
                    // Milliseconds past 1000 carry over: 990 + 16 = 1006 becomes 6.
                    tysieczneSekundy -= 1000;
                }
                if (sekundySum >= 60) {
                    sekundySum = 0;
                    minutesSum += 1;
                }
                this.setText(String.format(Locale.US,"%02d:%02d",minutesSum, sekundySum));
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    /**
     * Does nothing before the first start, so the timer cannot begin running from resume.
     */
    public void resume(){
        if(started)
            stopFlag = false;
    }

    public void start(){
        stopFlag = false;
        started = true;
    }

    public void stop(){
        stopFlag = true;
    }
}
