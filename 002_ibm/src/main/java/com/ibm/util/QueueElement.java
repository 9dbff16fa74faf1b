package com.ibm.util;

public interface QueueElement{
  // Called when the Queue is about to release this queue element
  public void deQueued();
}
