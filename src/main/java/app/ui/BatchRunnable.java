package app.ui;

class BatchRunnable implements Runnable
{
	final CheckTask keyHolder;
	BatchRunnable(CheckTask keyHolder)
	{
		this.keyHolder = keyHolder;
	}
      @Override
      public void run()
      {
        // Shows the display's previous result again first, then this task's result with a null
        // message.
        keyHolder.display.showResult(keyHolder.display.lastName, keyHolder.display.lastValue, keyHolder.display.lastValid, keyHolder.display.lastMessage, keyHolder.display.lastFailed);
        keyHolder.display.showResult(keyHolder.name, keyHolder.value, keyHolder.validHost, null, keyHolder.failed);      
      }
}
