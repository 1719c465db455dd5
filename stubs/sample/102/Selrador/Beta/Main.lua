Turbine.Shell.WriteLine("Beta loaded")
