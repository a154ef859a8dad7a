package com.torlera.core.services;

import bd.c_2;

public interface DashboardService {
  c_2 loadDashboard();
}
